/* The receivers of the app resources' accessors, in place of the generator's Res.string and Res.drawable. */
package appresources

object Res {
    object string

    object drawable
}
