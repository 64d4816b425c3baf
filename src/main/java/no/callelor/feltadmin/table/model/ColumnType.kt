/*
 * Sort direction of a ColumnSpec.
 */
package no.callelor.feltadmin.table.model

enum class ColumnType { Ascending, Descending }
