/*
 * The action buttons' icons of the common resource set (ActionItemKt), in place of the generator's
 * Res.drawable; the art is the plain placeholders in composeResources/resources/drawable.
 */
@file:OptIn(InternalResourceApi::class)

package feltadmin.common.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

object Res {
    object drawable
}

private fun placeholder(name: String, file: String = "ic_design_icon") =
    DrawableResource("drawable:$name", setOf(ResourceItem(emptySet(), "composeResources/resources/drawable/$file.xml", -1L, -1L)))

val Res.drawable.ic_column get() = placeholder("ic_column")
val Res.drawable.ic_done get() = placeholder("ic_done")
val Res.drawable.ic_email get() = placeholder("ic_email", "ic_email")
val Res.drawable.ic_file get() = placeholder("ic_file", "ic_document")
val Res.drawable.ic_file_copy get() = placeholder("ic_file_copy")
val Res.drawable.ic_filter get() = placeholder("ic_filter")
val Res.drawable.ic_order get() = placeholder("ic_order")
