/*
 * The generator's names of the app drawables that the drop-down field (ItemListScreen.kt) reads:
 * Res.drawable is AppDrawables' DrawableScope, arrow_drop_down_circle its arrowDropDownCircle
 * (cancel is AppDrawables' own name). Their files in composeResources/app/drawable are placeholders.
 */
package app.resources

import org.jetbrains.compose.resources.DrawableResource

object Res {
    val drawable get() = DrawableScope
}

val DrawableScope.arrow_drop_down_circle: DrawableResource get() = arrowDropDownCircle
