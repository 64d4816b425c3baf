/*
 * Drives the reports page's view model as the screen would: it sends intents, then waits on the
 * state and navigation flows for the result it expects. Each test gets its own StandInApp, since
 * JUnit makes a new instance per test, and the AfterTest hook closes it. A test signs in, picks an
 * organisation and takes a PageViewModel from Koin with a Params value. Checks wait with a timeout
 * for a matching state rather than reading the current one, because the view model updates
 * asynchronously.
 */
package no.callelor.feltadmin.export

import java.io.File
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ContentState
import no.callelor.common.model.Params
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.export.disposable.DisposableEffect
import no.callelor.feltadmin.feature.export.builder.ExportRequestEvent
import no.callelor.feltadmin.feature.export.builder.FromDateEvent
import no.callelor.feltadmin.feature.export.builder.ToDateEvent
import no.callelor.feltadmin.navigation.ViewDocument
import no.callelor.feltadmin.navigation.JobDetailMenu
import no.callelor.feltadmin.jobdetail.repository.SplitScreenMode
import no.callelor.feltadmin.joblist.flow.ListState
import no.callelor.feltadmin.report.builder.ItemClickIntent
import no.callelor.feltadmin.report.builder.ExportReportsUiModel
import no.callelor.feltadmin.report.builder.TextEvent
import no.callelor.feltadmin.table.model.CellContent
import org.junit.jupiter.api.Timeout
import org.koin.core.parameter.parametersOf

/** FeltLogg's self-check reports through the view model, repository and data source, on the native library's stand-in. */
@Timeout(60)
class ExportReportsTest {
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    /**
     * Suspends until the table lists exactly the given names in the second cell of its rows,
     * compared after sorting. Callers must therefore pass the names in ascending order, and a
     * repeated name must appear that many times. Fails after ten seconds and otherwise returns
     * that state's model, so its rows and buttons can be read.
     */
    private suspend fun PageViewModel.shows(vararg names: String): ExportReportsUiModel = withTimeout(10_000) {
        (uiState.first { it is ContentState && it.data.tableUI.rows.map { r -> (r.cells[1] as CellContent).pretty }.sorted() == names.toList() }
            as ContentState).data
    }

    /**
     * Turns an ISO date string into epoch milliseconds at UTC midnight of that day, the form
     * FromDateEvent and ToDateEvent take here.
     */
    private fun day(date: String) = LocalDate.parse(date).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    @Test
    fun `a date range shows its reports, a search fewer, and the export holds the shown rows`() = runBlocking<Unit> {
        app.signIn("91234567")
        app.koin.get<CurrentOrganisationDataSource>().setCurrentOrganisation("987654321", "Vestskog SA")
        val vm = app.koin.get<PageViewModel> { parametersOf(Params.FeltLogg) }
        vm.handleIntent(FromDateEvent(day("2026-09-01")))
        vm.handleIntent(ToDateEvent(day("2026-11-30")))
        // All three jobs fall in the range; the search below, typed in lower case, narrows them to
        // the one capitalised name.
        vm.shows("Lien", "Myrvollen", "Nordåsen")
        vm.handleIntent(TextEvent("lien"))
        val model = vm.shows("Lien")

        // The action of the bottom button whose label ends in HTML supplies the format and ids for
        // the export request.
        val html = model.bottomButtons.first { it.button.label.endsWith("HTML") }.action
        // Started undispatched, so it is already collecting the navigation flow when the export
        // intent is sent, and it cannot miss the ViewDocument that results.
        val opened = async(start = CoroutineStart.UNDISPATCHED) {
            app.koin.get<SessionState>().getNavigationFlow().filterIsInstance<ViewDocument>().first()
        }
        vm.handleIntent(ExportRequestEvent(html.format, html.ids))
        val text = File(withTimeout(10_000) { opened.await() }.filePath).readText()
        assertTrue("<td>Lien</td>" in text)
        // Exactly one row that opens with a data cell means the export holds only the row the
        // search left, not the whole date range.
        assertEquals(1, Regex("<tr><td>").findAll(text).count())
    }

    @Test
    fun `an end report row of a job without its end report opens the job's detail menu at the end report`() = runBlocking<Unit> {
        app.signIn("91234567")
        app.koin.get<CurrentOrganisationDataSource>().setCurrentOrganisation("987654321", "Vestskog SA")
        val vm = app.koin.get<PageViewModel> { parametersOf(Params.FeltKultur) }
        vm.handleIntent(FromDateEvent(day("2026-09-01")))
        vm.handleIntent(ToDateEvent(day("2026-11-30")))
        // Only two jobs show for this Params value in the same range; the row whose name cell
        // reads Lien supplies the job id to click.
        val row = vm.shows("Lien", "Nordåsen").tableUI.rows.first { (it.cells[1] as CellContent).pretty == "Lien" }
        val opened = async(start = CoroutineStart.UNDISPATCHED) {
            app.koin.get<SessionState>().getNavigationFlow().filterIsInstance<JobDetailMenu>().first()
        }
        vm.handleIntent(ItemClickIntent(row.jobId))
        // The click must open the detail menu of that same job in EndReport split-screen mode.
        assertEquals(JobDetailMenu(row.jobId, SplitScreenMode.EndReport), withTimeout(10_000) { opened.await() })
    }

    @Test
    fun `the table's scroll place is kept in the view model when the table leaves the screen`() = runBlocking<Unit> {
        app.signIn("91234567")
        val vm = app.koin.get<PageViewModel> { parametersOf(Params.FeltLogg) }
        // Disposing the effect at once plays the table leaving the screen; the list's first index
        // and offset, and the scroll value, must then be found in the view model.
        DisposableEffect(vm, LazyListState(4, 12), ScrollState(300)).dispose()
        withTimeout(10_000) { vm.pageState.first { it == ListState(4, 12) } }
        // The ScrollState's 300 lands as the first number of detailState, with 0 as the second.
        withTimeout(10_000) { vm.detailState.first { it == ListState(300, 0) } }
    }
}
