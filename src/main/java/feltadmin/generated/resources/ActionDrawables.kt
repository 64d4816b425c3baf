/*
 * The action buttons' icons of the app's resource set (ActionItemKt), in place of the generator's
 * Res.drawable; the art is the plain placeholders in composeResources/resources/drawable.
 */
@file:OptIn(InternalResourceApi::class)

package feltadmin.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

object Res {
    object drawable
}

private fun placeholder(name: String, file: String = "ic_design_icon") =
    DrawableResource("drawable:$name", setOf(ResourceItem(emptySet(), "composeResources/resources/drawable/$file.xml", -1L, -1L)))

val Res.drawable.ic_map get() = placeholder("ic_map")
val Res.drawable.ic_clear get() = placeholder("ic_clear")
val Res.drawable.ic_save get() = placeholder("ic_save")
val Res.drawable.ic_preview get() = placeholder("ic_preview", "ic_preview")
val Res.drawable.ic_add get() = placeholder("ic_add")
val Res.drawable.ic_download get() = placeholder("ic_download")
val Res.drawable.ic_delete get() = placeholder("ic_delete", "ic_delete")
val Res.drawable.ic_date get() = placeholder("ic_date")
