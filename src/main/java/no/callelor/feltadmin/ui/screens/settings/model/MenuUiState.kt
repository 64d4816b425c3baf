/*
 * One section of the settings page: a header and its items.
 */
package no.callelor.feltadmin.ui.screens.settings.model

data class MenuUiState(
    val title: String,
    val items: List<MenuItem>,
)
