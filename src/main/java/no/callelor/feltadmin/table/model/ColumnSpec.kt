/*
 * Sorting by one column: the column's original index in the back end's table and the direction.
 */
package no.callelor.feltadmin.table.model

data class ColumnSpec(val columnKey: Int, val type: ColumnType)
