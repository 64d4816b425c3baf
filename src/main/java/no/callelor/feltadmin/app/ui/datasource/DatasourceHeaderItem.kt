/*
 * A section header of the main menu's list.
 */
package no.callelor.feltadmin.app.ui.datasource

data class DatasourceHeaderItem(val title: String) : DatasourceListItem()
