/*
 * A datasource list entry with title, image, selection flag and navigation intent.
 */
package no.callelor.feltadmin.app.ui.datasource

import org.jetbrains.compose.resources.DrawableResource

data class ActionItem(
    val title: String,
    val icon: DrawableResource,
    val action: NavigateTo,
    val isSelected: Boolean
) : DatasourceListItem()
