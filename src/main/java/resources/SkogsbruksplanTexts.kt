/*
 * Accessors of the Skogsbruksplan screen's texts and icons (screens/AdminComposables.kt) and of the
 * tunnel card's texts (tunnel/TunnelStatusBuilder.kt). The icons are plain placeholders.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.ActionKeys
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Each getter builds a new StringResource on every read, and stringResource looks the key up with
 * getValue, so a key missing from strings.cvr throws when the text is first asked for.
 */
val Res.string.screen_title get() = stringResource("screen_title")
val Res.string.submit_title get() = stringResource("submit_title")
val Res.string.web_description get() = stringResource("web_description")

/**
 * These icons go through the private drawable helper below, so each name must match an XML file
 * under composeResources/resources/drawable.
 */
val Res.drawable.ic_submit get() = drawable("ic_submit")
val Res.drawable.ic_web get() = drawable("ic_web")

/**
 * The tunnel card's texts are extensions on ActionKeys, so a caller needs an ActionKeys receiver
 * in scope to reach them.
 */
val ActionKeys.tunnelHeading get() = stringResource("tunnelHeading")
val ActionKeys.tunnelDescription get() = stringResource("tunnelDescription")
val ActionKeys.tunnelOpenAt get() = stringResource("tunnelOpenAt")
val ActionKeys.tunnelStateOpen get() = stringResource("tunnelStateOpen")
val ActionKeys.tunnelStateClosed get() = stringResource("tunnelStateClosed")
val ActionKeys.tunnelOpenButton get() = stringResource("tunnelOpenButton")
val ActionKeys.tunnelCloseButton get() = stringResource("tunnelCloseButton")

/**
 * Builds one ResourceItem without qualifiers whose path comes from the name: ic_web gives
 * composeResources/resources/drawable/ic_web.xml.
 */
private fun drawable(name: String) =
    DrawableResource("drawable:$name", setOf(ResourceItem(emptySet(), "composeResources/resources/drawable/$name.xml", -1L, -1L)))
