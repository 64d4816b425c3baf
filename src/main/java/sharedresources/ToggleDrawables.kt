/* Accessors of the toggle button's icons (placeholders in composeResources/resources/drawable). */
@file:OptIn(InternalResourceApi::class)

package sharedresources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Each name becomes a drawable:<name> resource backed by <name>.xml under
 * composeResources/resources/drawable.
 */
val Res.drawable.correct get() = drawable("correct")
val Res.drawable.plus_add_more_expand get() = drawable("plus_add_more_expand")

/**
 * Only the name varies. The ResourceItem carries no qualifiers, so every locale and theme gets the
 * same file.
 */
private fun drawable(name: String) =
    DrawableResource("drawable:$name", setOf(ResourceItem(emptySet(), "composeResources/resources/drawable/$name.xml", -1L, -1L)))
