/* The receiver of the drawable accessors of AppDrawables.kt, in place of the generator's Res.drawable. */
package app.resources

object DrawableScope

object ResourceScope {
    val default get() = DrawableScope
}
