/*
 * Accessors of the shared components' texts and icons: a question dialog's buttons, the close
 * button, and the table header's sort arrow and column resize handle (the last one is AppDrawables'
 * dragHandle). Placeholder icons in composeResources/resources/drawable.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.ResourceScope
import app.resources.dragHandle
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

val MessageKeyDomain.confirmButtonLabel get() = stringResource("confirmButtonLabel")
val MessageKeyDomain.dismissButtonLabel get() = stringResource("dismissButtonLabel")

val Res.drawable.closeIcon get() = drawable("ic_close")
val Res.drawable.sort_arrow get() = drawable("ic_sort_arrow")
val Res.drawable.drag_handle get() = ResourceScope.default.dragHandle

private fun drawable(name: String) =
    DrawableResource("drawable:$name", setOf(ResourceItem(emptySet(), "composeResources/resources/drawable/$name.xml", -1L, -1L)))
