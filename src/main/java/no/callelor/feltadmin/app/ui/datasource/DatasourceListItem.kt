/*
 * An entry of the main menu's list: a section header or an action item.
 */
package no.callelor.feltadmin.app.ui.datasource

sealed class DatasourceListItem
