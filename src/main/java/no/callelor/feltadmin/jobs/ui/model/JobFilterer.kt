/*
 * Turns a request and the map info's rows into the rows to show, then orders them. LocalSource
 * requests keep rows that pass both the search text and every column's own filter, all parsed by
 * matchesFilter. JobsPriority requests keep only rows whose jobId is in the priority list, in that
 * list's order. sortRows then orders LocalSource results by the request's column spec and leaves
 * priority results untouched.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.JobRow
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.table.model.ColumnType
import no.callelor.feltadmin.table.model.JobsPriority
import no.callelor.feltadmin.table.model.LocalSource
import no.callelor.feltadmin.table.model.Request

class JobFilterer {

    fun filterRows(request: Request, mapInfo: MapInfo): List<JobRow> {

        // Search text is tried against every cell's pretty text plus the jobId's globalId,
        // collection and subCollection where those are non-null; blank search keeps every row.
        return when (request.sort) {
            is LocalSource ->
                mapInfo.rows.filter { row ->
                    request.searchText.isBlank() || matchesFilter(
                        request.searchText,
                        row.cells.map { it.pretty } + listOfNotNull(
                            row.jobId?.globalId,
                            row.jobId?.collection,
                            row.jobId?.subCollection
                        )
                    )
                }.filter { row ->
                    row.cells.all { cell ->
                        request.tableSettings.columnWidths[cell.index.toInt()]?.let {
                            // The columnWidths entry at the cell's index serves as that column's
                            // filter; a cell with no entry or a blank one passes.
                            it.isBlank() || matchesFilter(it, listOf(cell.pretty))
                        } ?: true
                    }
                }

            is JobsPriority -> filterAndSortByOrder(
                mapInfo.rows,
                request.sort.jobsToPrioritize
            )
        }
    }

    companion object {
        fun filterAndSortByOrder(jobs: List<JobRow>, order: List<ConfigEntry?>): List<JobRow> {
            // Rows whose jobId is not in the order are dropped, so the comparator never sees index
            // -1; a null jobId stays only if the order holds null, and a repeated id sorts by its
            // first position.
            val filter = jobs.filter { it.jobId in order }
            return filter.sortedWith(ColumnOrderComparator(order))
        }

        // Terms joined by "|" (any) or "&" (all); "!" negates; unquoted terms match as substrings,
        // quoted terms must equal a value. Case is ignored.
        private fun matchesFilter(filter: String, values: List<String>): Boolean {
            if (filter.isBlank()) {
                return true
            }
            // "|" is split before "&", so "a & b | c" means (a and b) or c.
            if (filter.contains("|")) {
                return filter.split("|").any { matchesFilter(it.trim(), values) }
            }
            if (filter.contains("&")) {
                return filter.split("&").all { matchesFilter(it.trim(), values) }
            }
            // Negation applies to a single term after splitting; a bare "!" leaves a blank term,
            // which matches.
            val (f, negate) = if (filter.startsWith("!")) filter.substring(1).trim() to true
            else filter.trim() to false

            if (f.isBlank()) return true

            // A term counts as quoted only with both quotes and length at least 2: "\"ab\"" must
            // equal a whole value, while ab may appear anywhere in one.
            val (x, ignoreCase) = if (f.length < 2 || !f.startsWith("\"") || !f.endsWith("\""))
                f to true
            else f.substring(1, f.length - 1) to false

            val ret = if (ignoreCase) values.any { it.contains(x, ignoreCase = true) }
            else values.any { it.equals(x, ignoreCase = true) }

            return if (negate) !ret else ret
        }

        fun sortRows(jobs: List<JobRow>, request: Request): List<JobRow> {
            // Priority results already carry the order filterAndSortByOrder gave them.
            return when (request.sort) {
                is JobsPriority -> jobs
                else -> {
                    val sort = request.filter
                    jobs.sortedWith(ColumnSpecComparator(sort))
                        .let {
                            // asReversed gives a reversed view of the sorted list rather than a
                            // second sort.
                            if (sort?.type == ColumnType.Descending) it.asReversed()
                            else it
                        }
                }
            }
        }
    }
}
