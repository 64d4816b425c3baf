/*
 * Filter entry pairing a column index with its query text.
 */
package no.callelor.feltadmin.jobs.ui.model

data class ColumnFilter(val columnIndex: Int, val query: String) : ColumnHeaderEntry()
