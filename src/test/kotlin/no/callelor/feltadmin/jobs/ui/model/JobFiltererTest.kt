/*
 * Checks JobFilterer's rules on a fixed three-row table with name, status and area columns. Each
 * Request is first filtered by a JobFilterer instance, then ordered by the static sortRows with
 * the same request, and the result is read as the names in column 0.
 */
package no.callelor.feltadmin.jobs.ui.model

import kotlin.test.Test
import kotlin.test.assertEquals
import no.callelor.feltadmin.messages.JobId
import no.callelor.feltadmin.messages.JobProperty
import no.callelor.feltadmin.messages.JobRow
import no.callelor.feltadmin.messages.JobType
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.table.model.ColumnSpec
import no.callelor.feltadmin.table.model.ColumnType
import no.callelor.feltadmin.table.model.JobsPriority
import no.callelor.feltadmin.table.model.Request
import no.callelor.feltadmin.table.model.TableSettings

/** JobFilterer's search, column filter, sort and priority rules. */
class JobFiltererTest {
    /**
     * Each property's index is its column. The area keeps its double value so sorting can compare
     * numbers, while pretty is only its text.
     */
    private fun row(name: String, status: String, area: Double) =
        JobRow(listOf(JobProperty(0, stringContent = name, pretty = name), JobProperty(1, stringContent = status, pretty = status),
            JobProperty(2, doubleContent = area, pretty = "$area")), jobId = JobId(name, "PSkogkultur", "Planting"))

    private val table = MapInfo(rows = listOf(row("Lien", "Utført", 22.5), row("Myrvollen", "Pågår", 8.7), row("Storemyr", "Planlagt", 30.4)))

    private fun names(request: Request) =
        JobFilterer.sortRows(JobFilterer().filterRows(request, table), request).map { it.cells[0].pretty }

    @Test
    fun `search terms combine with or, and and not, quoted terms match whole values, case ignored`() {
        // Lien matches "LIEN". Myrvollen matches "myr" but is dropped by "!vollen". Storemyr
        // matches "myr" and lacks "vollen". Unsorted rows keep the table's order.
        assertEquals(listOf("Lien", "Storemyr"), names(Request(searchText = "LIEN | myr & !vollen")))
        // A quoted term must equal a whole cell value, ignoring case: "utført" matches the status
        // Utført, while the partial "utfø" matches nothing.
        assertEquals(listOf("Lien"), names(Request(searchText = "\"utført\"")))
        assertEquals(emptyList(), names(Request(searchText = "\"utfø\"")))
        assertEquals(listOf("Myrvollen", "Storemyr"), names(Request(searchText = "!lien")))
    }

    @Test
    fun `column filters apply per column and blank ones pass`() {
        // The column filters come from columnWidths: "p" on column 1 keeps Pågår and Planlagt and
        // drops Utført, and the blank filter on column 0 passes every row.
        val request = Request(tableSettings = TableSettings(columnWidths = mapOf(1 to "p", 0 to " ")))
        assertEquals(listOf("Myrvollen", "Storemyr"), names(request))
    }

    @Test
    fun `numbers sort as numbers and descending reverses`() {
        // The areas are compared as numbers, descending: 30.4, 22.5, 8.7.
        assertEquals(listOf("Storemyr", "Lien", "Myrvollen"), names(Request(filter = ColumnSpec(2, ColumnType.Descending))))
    }

    @Test
    fun `a priority keeps only its jobs, in its order`() {
        val type = JobType("Planting")
        val priority = JobsPriority("912345678", listOf(JobId("Storemyr", "PSkogkultur", "Planting"), JobId("Lien", "PSkogkultur", "Planting")), listOf(type), type)
        // With a priority, only its jobs are kept, in its listed order. The "myrvollen" search
        // does not bring Myrvollen back, and it does not remove the two listed jobs.
        assertEquals(listOf("Storemyr", "Lien"), names(Request(searchText = "myrvollen", sort = priority)))
    }
}
