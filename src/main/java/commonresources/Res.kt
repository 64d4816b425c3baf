/* The receiver of the common resources' accessors, in place of the generator's Res.string. */
package commonresources

object Res {
    object string
}
