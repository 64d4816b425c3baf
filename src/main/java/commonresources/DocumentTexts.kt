/* Accessors of the job document pages' image texts and icons (package resources' strings.cvr and drawables). */
@file:OptIn(InternalResourceApi::class)

package commonresources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import resources.stringResource

val Res.string.addImage get() = stringResource("docAddImage")
val Res.string.image get() = stringResource("docImage")

val Res.drawable.email get() = drawable("ic_email")
val Res.drawable.preview get() = drawable("ic_preview")

private fun drawable(name: String) =
    DrawableResource("drawable:$name", setOf(ResourceItem(emptySet(), "composeResources/resources/drawable/$name.xml", -1L, -1L)))
