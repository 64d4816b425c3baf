/*
 * Table view state: headers, column filters, rows and an optional footer sum row.
 */
package no.callelor.feltadmin.table.model

data class TableUI(
    val rowsCount: Int,
    val showColumnFilter: Boolean,
    val dragDropEnabled: Boolean,
    val headers: List<Header>,
    val filterColumn: List<FilterBase>,
    val rows: List<Row>,
    val footerSumRow: FooterSumRow?
) {
    /**
     * Returns rows unchanged; rowsCount is stored separately and is not computed from rows.
     */
    fun getItems(): List<Row> = rows
}
