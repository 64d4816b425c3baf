/*
 * Pairs the datasource menu entries with one separate bottom action item.
 */
package no.callelor.feltadmin.app.ui.datasource

data class FeltAdminAppUiModel(
    val menuItems: List<DatasourceListItem>,
    val bottomItem: ActionItem
)
