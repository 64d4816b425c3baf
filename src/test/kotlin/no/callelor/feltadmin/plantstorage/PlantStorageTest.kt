/*
 * Exercises plant storages on StandInApp through the list's MapViewModel, the storage detail view
 * model and the editor. The list is awaited on its items flow by sorted storage names. The test
 * then searches, shows a storage in the map, adds a storage, and renames it through an
 * EditorViewModel built for the new job id. The detail test switches tabs and reads the counts
 * table from a second flow. Before the app is built, the saved "plantstorages" key is removed from
 * every standin.properties under the home folder, so the list starts from the seeded storages.
 */
package no.callelor.feltadmin.plantstorage

import java.io.File
import java.util.Properties
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.Success
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.mapfeature.OfflineSource
import no.callelor.feltadmin.editor.EditorViewModel
import no.callelor.feltadmin.editor.intent.FormPageUiModel
import no.callelor.feltadmin.editor.intent.SaveIntent
import no.callelor.feltadmin.editor.intent.ValueChangedIntent
import no.callelor.feltadmin.form.element.ShortInput
import no.callelor.feltadmin.form.element.ShortTextChanged
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.navigation2.JobDetailPageKey
import no.callelor.feltadmin.map.viewmodel.MapViewModel
import no.callelor.feltadmin.map.viewmodel.items.AddFeatureAction
import no.callelor.feltadmin.map.viewmodel.items.PlantStoragesUiModel
import no.callelor.feltadmin.map.viewmodel.items.ShowJobInMap
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.navigation.PlantStoragesDetail
import no.callelor.feltadmin.table.model.CellContent
import no.callelor.feltadmin.ui.features.silviculture.storage.model.SearchChanged
import no.callelor.common.model.ContentState
import no.callelor.feltadmin.plantstorage.detail.MapViewModel as DetailViewModel
import no.callelor.feltadmin.plantstorage.state.ItemKind
import no.callelor.feltadmin.plantstorage.state.ShowTab
import org.junit.jupiter.api.Timeout
import org.koin.core.parameter.parametersOf

/** The plant storages through their view models and repositories, on the native library's stand-in. */
@Timeout(60)
class PlantStorageTest {
    /**
     * The cleanup runs in the initializer so it is done before StandInApp is constructed.
     */
    private val app = run {
        // The seed's storages only: storages that earlier tests added are forgotten.
        File(System.getProperty("user.home")).walk().filter { it.name == "standin.properties" }.forEach { file ->
            val saved = Properties().apply { file.reader().use(::load) }
            saved.remove("plantstorages")
            file.writer().use { saved.store(it, null) }
        }
        StandInApp()
    }

    @AfterTest
    fun stop() = app.close()

    /**
     * Signs in and chooses the organisation before the view model is fetched from Koin.
     */
    private suspend fun list(): MapViewModel {
        app.signIn("91234567")
        app.koin.get<CurrentOrganisationDataSource>().setCurrentOrganisation("987654321", "Vestskog SA")
        return app.koin.get()
    }

    /** Waits for a shown list whose storage names (the first value column) are the given ones. */
    private suspend fun MapViewModel.shows(vararg names: String): PlantStoragesUiModel = withTimeout(10_000) {
        (items.first { it is Success && it.data.names() == names.toList() } as Success).data
    }

    /**
     * Column 1 holds the storage name; the names are sorted so row order does not matter.
     */
    private fun PlantStoragesUiModel.names() = tableUI.rows.map { (it.cells[1] as CellContent).pretty }.sorted()

    @Test
    fun `the list shows the organisation's storages, a search narrows them, show in map and add open the map and the new storage, whose edit tab renames it`() = runBlocking<Unit> {
        val vm = list()
        val model = vm.shows("Lager Myrvoll", "Lager Nordås")
        // The footer's last sum is compared as its shown text.
        assertEquals("2450", model.tableUI.footerSumRow?.sums?.last())

        vm.select(SearchChanged("NORD"))
        val nord = vm.shows("Lager Nordås").tableUI.rows.single()

        val session = app.koin.get<SessionState>()
        val map = async(start = CoroutineStart.UNDISPATCHED) { session.getNavigationFlow().first { it is Map2 } as Map2 }
        // Showing the row in the map emits a Map2 whose OfflineSource mode carries that storage's
        // job id.
        vm.select(ShowJobInMap(nord.jobId, nord.anyGeometry))
        assertEquals(nord.jobId, assertIs<OfflineSource>(withTimeout(10_000) { map.await() }.mapMode).jobId)

        // The search is cleared first, so the wait after adding can see all three storages.
        vm.select(SearchChanged(""))
        val detail = async(start = CoroutineStart.UNDISPATCHED) { session.getNavigationFlow().first { it is PlantStoragesDetail } as PlantStoragesDetail }
        // The list's single top button is the add action; its event is cast to AddFeatureAction
        // before dispatch.
        vm.select(model.topButtons.single().event as AddFeatureAction)
        val added = withTimeout(10_000) { detail.await() }.jobId
        // The new storage's id is in the NTPlantelager collection.
        assertEquals("NTPlantelager", added.collection)
        vm.shows("Lager Myrvoll", "Lager Nordås", "Nytt plantelager 3")

        // Its edit tab's page renames it; the list shows the saved name.
        val edit = app.koin.get<EditorViewModel> { parametersOf(JobDetailPageKey(StorageType.SilviCulturePlantStorages, added, null, false)) }
        val page = withTimeout(10_000) { edit.stateFlow.first { it is ContentState } as ContentState<FormPageUiModel> }.data
        // The first short text input on the form is the one that holds the name.
        val name = page.formFieldUiModel.section.flatMap { it.fieldList }.filterIsInstance<ShortInput>().first()
        edit.dispatch(ValueChangedIntent(ShortTextChanged(name.source, "Lager Bakken"), page.jobId))
        // The wait for the field to show the new value comes before SaveIntent, so the save is
        // sent with the renamed value.
        withTimeout(10_000) { edit.stateFlow.first { (it as? ContentState)?.data?.formFieldUiModel?.section?.flatMap { s -> s.fieldList }?.any { f -> f is ShortInput && f.value == "Lager Bakken" } == true } }
        edit.dispatch(SaveIntent(page.jobId))
        // After the save, the list replaces the added storage's name with the new one.
        vm.shows("Lager Bakken", "Lager Myrvoll", "Lager Nordås")
    }

    @Test
    fun `a storage's detail starts on its edit tab and shows its plant counts, narrowed to the storage`() = runBlocking<Unit> {
        // The detail is built for the Lager Nordås row, chosen by name.
        val storage = list().shows("Lager Myrvoll", "Lager Nordås").tableUI.rows.first { (it.cells[1] as CellContent).pretty == "Lager Nordås" }
        val detail = app.koin.get<DetailViewModel> { parametersOf(storage.jobId, storage.anyGeometry) }
        withTimeout(10_000) {
            val tabs = detail.mapModels.first { it is Success }
            // The first successful model opens on the edit tab.
            assertEquals(ItemKind.EditDetail, (tabs as Success).data.mode)
            detail.onRequest(ShowTab(ItemKind.Counts))
            detail.mapModels.first { it is Success && it.data.mode == ItemKind.Counts }
            // The counts table comes from layerModels, a separate flow from the tab state in
            // mapModels.
            val counts = (detail.layerModels.first { it is ContentState } as ContentState).data.tableUI
            // The rows are compared in shown order, not sorted.
            assertEquals(listOf("Gran", "Furu"), counts.rows.map { (it.cells[1] as CellContent).pretty })
            // Only the third column has a footer sum; the other columns show null.
            assertEquals(listOf(null, null, "1650", null), counts.footerSumRow?.sums)
        }
    }
}
