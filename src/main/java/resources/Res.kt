/* The receivers of the screens' resource accessors, in place of the generator's Res.string and Res.drawable. */
package resources

object Res {
    object string

    object drawable
}

val Res.string.save get() = stringResource("save")
