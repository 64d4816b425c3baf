/*
 * Kind of a table column: an ordinary value column, or the column of row actions (open the job,
 * show it in the map, move it in the priority order).
 */
package no.callelor.feltadmin.table.model

enum class ColumnType2 { Normal, Action }
