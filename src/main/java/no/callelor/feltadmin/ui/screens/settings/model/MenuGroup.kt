/*
 * The whole settings page: its title and its sections in order.
 */
package no.callelor.feltadmin.ui.screens.settings.model

data class MenuGroup(
    val title: String,
    val entries: List<MenuUiState>,
)
