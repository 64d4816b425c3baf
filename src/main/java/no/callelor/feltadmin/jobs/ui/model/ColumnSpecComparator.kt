/*
 * Orders job rows by the value of one column, ascending: numbers as numbers, other values as text
 * without regard to case. Without a column the order is kept.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.feltadmin.messages.JobRow
import no.callelor.feltadmin.table.model.ColumnSpec

class ColumnSpecComparator(private val spec: ColumnSpec?) : Comparator<JobRow> {
    override fun compare(first: JobRow, second: JobRow): Int {
        if (spec == null) return 0
        val a = first.cells.firstOrNull { it.index.toInt() == spec.columnKey }
        val b = second.cells.firstOrNull { it.index.toInt() == spec.columnKey }
        val numberA = a?.doubleContent ?: a?.intContent?.toDouble()
        val numberB = b?.doubleContent ?: b?.intContent?.toDouble()
        return if (numberA != null && numberB != null) {
            numberA.compareTo(numberB)
        } else {
            (a?.stringContent ?: a?.pretty ?: "").compareTo(b?.stringContent ?: b?.pretty ?: "", ignoreCase = true)
        }
    }
}
