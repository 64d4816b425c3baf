/*
 * Drives the job list through ActionViewModel on StandInApp, after signing in and choosing an
 * organisation. Tests dispatch list events such as filter, search, column toggles, priority
 * selection and reorder, and wait on the view model's state for a Success whose table shows the
 * expected job names. Navigation is checked by collecting the session's navigation flow and
 * feeding each action to handleAction, which edits a plain list used as the back stack. Collectors
 * that must see an emission triggered by a dispatch are started undispatched before that dispatch.
 * Collectors that never end are cancelled before the test returns.
 */
package no.callelor.feltadmin.joblist

import kotlin.test.AfterTest
import kotlin.test.Test
import androidx.navigation3.runtime.NavKey
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.Success
import no.callelor.common.model.session.SessionState
import no.callelor.feature.config.FeatureConfig
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.joblist.flow.ActionViewModel
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.mapfeature.ShowFilter
import no.callelor.feltadmin.jobs.ui.list.flow.model.FilterSelected
import no.callelor.feltadmin.jobs.ui.list.flow.model.ReloadJobs
import no.callelor.feltadmin.jobs.ui.list.flow.model.UpdateJob
import no.callelor.feltadmin.jobs.ui.model.IndexPairEvent
import no.callelor.feltadmin.jobs.ui.model.Intent
import no.callelor.feltadmin.jobs.ui.model.ColumnFilter
import no.callelor.feltadmin.jobs.ui.model.JobsUiModel
import no.callelor.feltadmin.jobs.ui.model.RepositoryState
import no.callelor.feltadmin.jobs.ui.model.ShowFilterInMap
import no.callelor.feltadmin.jobs.ui.model.SliderEvent
import no.callelor.feltadmin.jobs.ui.model.ToggleEvent
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.navigation.NavigationAction
import no.callelor.feltadmin.navigation2.FeltKulturJobsKey
import no.callelor.feltadmin.navigation2.MapKey
import no.callelor.feltadmin.navigation2.handleAction
import no.callelor.feltadmin.ui.screens.jobs.list.model.OptionSelected
import no.callelor.feltadmin.table.model.CellContent
import no.callelor.feltadmin.ui.screens.jobs.list.model.SearchChanged
import org.junit.jupiter.api.Timeout

/** The job list through its view model, handler and data sources, on the native library's stand-in. */
@Timeout(60)
class JobListTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own StandInApp, which is
     * closed after it.
     */
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    /**
     * The view model is fetched only after sign-in and the organisation choice, so the tests'
     * first waits are for that organisation's jobs.
     */
    private suspend fun jobList(): ActionViewModel {
        app.signIn("91234567")
        app.koin.get<CurrentOrganisationDataSource>().setCurrentOrganisation("987654321", "Vestskog SA")
        return app.koin.get()
    }

    /** Waits for a shown list whose job names (the first value column) are the given ones. */
    private suspend fun ActionViewModel.shows(vararg names: String): JobsUiModel = withTimeout(10_000) {
        (state.first { it is Success && !it.data.tableLoading && it.data.names() == names.toList() } as Success).data
    }

    /** Navigates as the app's navigation handler does, onto [stack]. */
    private suspend fun navigate(action: NavigationAction, stack: MutableList<NavKey>) =
        handleAction(action, stack, app.koin.get(), app.koin.get(), app.koin.get(), FeatureConfig(app.koin.get(), app.koin.get()))

    /** Follows the session's navigation onto [stack] until cancelled. */
    private fun CoroutineScope.followNavigation(stack: MutableList<NavKey>) = launch(start = CoroutineStart.UNDISPATCHED) {
        // Only NavigationAction values are passed on; anything else on the flow is skipped. The
        // collection runs until the returned Job is cancelled.
        app.koin.get<SessionState>().getNavigationFlow().filterIsInstance<NavigationAction>().collect { navigate(it, stack) }
    }

    /**
     * Column 1 holds the job name. Sorting makes the comparison independent of row order, which is
     * why the reorder test reads names unsorted in its own helper.
     */
    private fun JobsUiModel.names() = tableUI.rows.map { (it.cells[1] as CellContent).pretty }.sorted()

    @Test
    fun `the list shows the organisation's jobs of the time window, narrowed by search and column filter`() = runBlocking<Unit> {
        val vm = jobList()
        // The default filter shows three jobs of the time window; RepositoryState.ALL widens this
        // to six.
        vm.shows("Bjørkeli", "Kvernbakken", "Storemyr")

        vm.dispatch(FilterSelected(RepositoryState.ALL))
        val all = vm.shows("Bjørkeli", "Kvernbakken", "Lien", "Myrvollen", "Nordåsen", "Storemyr")

        // The search ignores case: "BAKKEN" matches Kvernbakken only.
        vm.dispatch(SearchChanged("BAKKEN"))
        vm.shows("Kvernbakken")
        vm.dispatch(SearchChanged("ingen slik jobb"))
        // A search with no match waits for an empty table, since names() of no rows is an empty
        // list.
        vm.shows()
        vm.dispatch(SearchChanged(""))
        vm.shows("Bjørkeli", "Kvernbakken", "Lien", "Myrvollen", "Nordåsen", "Storemyr")

        // The column filter addresses the column by the header's originalGoIndex, not by its
        // position in the shown table.
        val status = all.tableUI.headers.first { it.label == "Status" }.originalGoIndex
        vm.dispatch(ColumnFilter(status, "Utført"))
        vm.shows("Lien", "Nordåsen")
    }

    @Test
    fun `another organisation's jobs are shown as soon as it is chosen`() = runBlocking<Unit> {
        val vm = jobList()
        vm.shows("Bjørkeli", "Kvernbakken", "Storemyr")
        val organisations = app.koin.get<CurrentOrganisationDataSource>()
        organisations.setCurrentOrganisation("912345678", "Plantefelt AS")
        // Sørli by its id: another test renames it.
        withTimeout(10_000) { vm.state.first { it is Success && !it.data.tableLoading && it.data.tableUI.rows.map { row -> row.jobId.globalId } == listOf("9e0f1a2b-3c4d-4e5f-b6a7-c8d9e0f1a2b3") } }
        organisations.setCurrentOrganisation("987654321", "Vestskog SA")
        vm.shows("Bjørkeli", "Kvernbakken", "Storemyr")
    }

    @Test
    fun `a hidden column leaves the table and comes back when shown, and a resized column keeps its width`() = runBlocking<Unit> {
        val vm = jobList()
        // Waits for the first Success whose headers do or do not include Status, depending on
        // visible.
        suspend fun headers(visible: Boolean) = withTimeout(10_000) {
            (vm.state.first { it is Success && it.data.tableUI.headers.any { h -> h.label == "Status" } == visible } as Success).data
        }
        headers(true)
        // A true flag hides the column; false brings it back.
        vm.dispatch(ToggleEvent("Status", true))
        headers(false)
        vm.dispatch(ToggleEvent("Status", false))
        headers(true)
        // For example, a nanoTime ending in 37 gives 187f. The stored width is compared with == ,
        // so exactly this float must come back.
        val width = 150f + System.nanoTime() % 100 // another width than any earlier run left stored
        vm.dispatch(SliderEvent("Navn", width))
        withTimeout(10_000) { vm.state.first { it is Success && it.data.tableUI.headers.any { h -> h.label == "Navn" && h.storedWidth == width } } }
    }

    @Test
    fun `show in map sends the shown jobs to the map key`() = runBlocking<Unit> {
        val vm = jobList()
        val model = vm.shows("Bjørkeli", "Kvernbakken", "Storemyr")
        val navigation = async(start = CoroutineStart.UNDISPATCHED) { app.koin.get<SessionState>().getNavigationFlow().first { it is Map2 } as Map2 }
        // filterButtons holds Intent wrappers; the one wrapping ShowFilterInMap is dispatched by
        // its inner intent.
        vm.dispatch(model.filterButtons.filterIsInstance<Intent>().first { it.intent is ShowFilterInMap }.intent)
        val map = withTimeout(10_000) { navigation.await() }
        // The Map2's ShowFilter carries the shown rows' job ids in the table's row order.
        assertEquals(model.tableUI.rows.map { it.jobId }, assertIs<ShowFilter>(map.mapMode).jobIdList)
        val stack = mutableListOf<NavKey>()
        // Handing the same Map2 to handleAction pushes a MapKey on top of the stack.
        navigate(map, stack)
        assertIs<MapKey>(stack.last())
    }

    @Test
    fun `a contractor's jobs are put in order, and the stand-in keeps the order`() = runBlocking<Unit> {
        val vm = jobList()
        vm.dispatch(FilterSelected(RepositoryState.ALL))
        vm.shows("Bjørkeli", "Kvernbakken", "Lien", "Myrvollen", "Nordåsen", "Storemyr")
        // Priority mode is recognised by drag and drop being enabled with three rows. The names
        // are read unsorted because here their order is what is checked.
        suspend fun order() = withTimeout(10_000) {
            (vm.state.first { it is Success && it.data.tableUI.dragDropEnabled && it.data.tableUI.rowsCount == 3 } as Success).data
                .tableUI.rows.map { (it.cells[1] as CellContent).pretty }
        }
        // Choosing the contractor's id turns the list into that contractor's priority list.
        vm.dispatch(OptionSelected("912345678"))
        val before = order()
        // The list shows the new order before it is sent, and a reload within the list's debounce would cancel the
        // sending: the reload comes once the stand-in has saved it (and reported the jobs' collection updated).
        val saved = async(start = CoroutineStart.UNDISPATCHED) { app.koin.get<CallbackFlowSource>().flow.first() }
        // The pair swaps the first and third rows: [a, b, c] becomes [c, b, a], so the first row
        // becomes the old third, which is what is awaited next.
        vm.dispatch(IndexPairEvent(0, 2))
        withTimeout(10_000) { vm.state.first { it is Success && it.data.tableUI.rows.firstOrNull()?.let { row -> (row.cells[1] as CellContent).pretty } == before[2] } }
        withTimeout(10_000) { saved.await() }
        // Reloading leaves priority mode and shows all six jobs again. Choosing the contractor
        // once more then reads back the order that was saved.
        vm.dispatch(ReloadJobs)
        vm.shows("Bjørkeli", "Kvernbakken", "Lien", "Myrvollen", "Nordåsen", "Storemyr")
        vm.dispatch(OptionSelected("912345678"))
        assertEquals(listOf(before[2], before[1], before[0]), order())
    }

    @Test
    fun `leaving the priority mode goes back to the job list`() = runBlocking<Unit> {
        val vm = jobList()
        vm.shows("Bjørkeli", "Kvernbakken", "Storemyr")
        // The stack starts with the job list key only, as on the job list screen.
        val stack = mutableListOf<NavKey>(FeltKulturJobsKey)
        val navigation = followNavigation(stack)
        vm.dispatch(OptionSelected("912345678"))
        withTimeout(10_000) { vm.state.first { it is Success && it.data.tableUI.dragDropEnabled } }
        // Entering priority mode pushes a second key through the followed navigation.
        withTimeout(10_000) { while (stack.size < 2) delay(50) } // the priority jobs' map on top
        // Reloading leaves priority mode, and the followed navigation pops the stack back to one
        // key.
        vm.dispatch(ReloadJobs)
        vm.shows("Bjørkeli", "Kvernbakken", "Storemyr")
        withTimeout(10_000) { while (stack.size > 1) delay(50) }
        assertEquals(listOf<NavKey>(FeltKulturJobsKey), stack)
        // The collector never completes on its own, so runBlocking would not return until it is
        // cancelled.
        navigation.cancel()
    }

    @Test
    fun `the priority map draws the jobs of the chosen job type`() = runBlocking<Unit> {
        val vm = jobList()
        vm.shows("Bjørkeli", "Kvernbakken", "Storemyr")
        // Holds the titles of the most recent successful map model; non-Success models leave the
        // previous titles in place.
        val drawn = MutableStateFlow(emptyList<String>())
        val map = launch { app.koin.get<FeltDataSource>().mapModels.collect { model -> (model as? Success)?.let { drawn.value = it.data.pbMapViewModel.features.map { f -> f.title } } } }
        val navigation = followNavigation(mutableListOf())
        // A third contractor's priority mode feeds the map.
        vm.dispatch(OptionSelected("923456789"))
        withTimeout(10_000) { vm.state.first { it is Success && it.data.tableUI.dragDropEnabled } }
        // Choosing a job type redraws the map; the wait passes once Storemyr is drawn and Bjørkeli
        // is not.
        vm.dispatch(UpdateJob("Clearing"))
        withTimeout(10_000) { drawn.first { "Storemyr" in it && "Bjørkeli" !in it } }
        // Both collectors are cancelled so runBlocking can return.
        map.cancel()
        navigation.cancel()
    }
}
