/* The generated resource accessors' shape (Res.string.<key>) for the texts that are read that way. */
package resources

object Res {
    object string
}

val Res.string.save get() = stringResource("save")
