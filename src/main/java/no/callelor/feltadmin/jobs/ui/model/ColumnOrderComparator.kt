/*
 * Orders job rows by each jobId's position in the given list; an id not in the list gets index -1
 * and so sorts before every listed one.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.JobRow

class ColumnOrderComparator(private val order: List<ConfigEntry?>) : Comparator<JobRow> {
    override fun compare(first: JobRow, second: JobRow): Int {
        val firstIndex = order.indexOf(first.jobId)
        val secondIndex = order.indexOf(second.jobId)
        return compareValues(firstIndex, secondIndex)
    }
}
