/*
 * What the job table shows: the search text, the column to sort by, the column filters and where
 * the rows come from.
 */
package no.callelor.feltadmin.table.model

data class Request(
    val searchText: String = "",
    val filter: ColumnSpec? = null,
    val tableSettings: TableSettings = TableSettings(),
    val sort: PriorityBase = LocalSource,
) {
    fun getKind(): PriorityBase = sort

    fun getTitle(): String = searchText
}
