/*
 * A datasource list entry with title, image, selection flag and navigation intent.
 */
package no.callelor.feltadmin.app.ui.datasource

import org.jetbrains.a.a.i_2

data class ActionItem(
    val title: String,
    val image: i_2,
    val intent: NavigateTo,
    val selected: Boolean
) : DatasourceListItem()
