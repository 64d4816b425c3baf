/* Accessors of the job document cards' icons (placeholders in composeResources/resources/drawable). */
@file:OptIn(InternalResourceApi::class)

package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

val Res.drawable.delete
    get() = DrawableResource("drawable:ic_delete", setOf(ResourceItem(emptySet(), "composeResources/resources/drawable/ic_delete.xml", -1L, -1L)))
