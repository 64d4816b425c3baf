/*
 * A column header was clicked: sort the table by that column.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.feltadmin.table.model.ColumnSpec

data class RecordSelected(val column: ColumnSpec) : ColumnHeaderEntry()
