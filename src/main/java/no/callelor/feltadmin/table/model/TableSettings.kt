/*
 * The table's loading flag and its column filters, each a query text by column index.
 */
package no.callelor.feltadmin.table.model

data class TableSettings(val loading: Boolean = false, val columnWidths: Map<Int, String> = emptyMap())
