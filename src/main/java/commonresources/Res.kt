/* The receiver of the common resources' accessors, in place of the generator's Res.string and Res.drawable. */
package commonresources

object Res {
    object string

    object drawable
}
