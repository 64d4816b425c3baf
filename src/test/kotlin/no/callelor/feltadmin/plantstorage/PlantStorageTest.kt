package no.callelor.feltadmin.plantstorage

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertIs
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.Success
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.mapfeature.OfflineSource
import no.callelor.feltadmin.map.viewmodel.MapViewModel
import no.callelor.feltadmin.map.viewmodel.items.AddFeatureAction
import no.callelor.feltadmin.map.viewmodel.items.PlantStoragesUiModel
import no.callelor.feltadmin.map.viewmodel.items.ShowJobInMap
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.navigation.PlantStoragesDetail
import no.callelor.feltadmin.table.model.CellContent
import no.callelor.feltadmin.ui.features.silviculture.storage.model.SearchChanged
import org.junit.jupiter.api.Timeout

/** The plant storages through their view models and repositories, on the native library's stand-in. */
@Timeout(60)
class PlantStorageTest {
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    private suspend fun list(): MapViewModel {
        app.signIn("91234567")
        app.koin.get<CurrentOrganisationDataSource>().setCurrentOrganisation("987654321", "Vestskog SA")
        return app.koin.get()
    }

    /** Waits for a shown list whose storage names (the first value column) are the given ones. */
    private suspend fun MapViewModel.shows(vararg names: String): PlantStoragesUiModel = withTimeout(10_000) {
        (items.first { it is Success && it.data.names() == names.toList() } as Success).data
    }

    private fun PlantStoragesUiModel.names() = tableUI.rows.map { (it.cells[1] as CellContent).pretty }.sorted()

    @Test
    fun `the list shows the organisation's storages, a search narrows them, show in map and add open the map and the new storage`() = runBlocking<Unit> {
        val vm = list()
        val model = vm.shows("Lager Myrvoll", "Lager Nordås")
        assertEquals("2450", model.tableUI.footerSumRow?.sums?.last())

        vm.select(SearchChanged("NORD"))
        val nord = vm.shows("Lager Nordås").tableUI.rows.single()

        val session = app.koin.get<SessionState>()
        val map = async { session.getNavigationFlow().first { it is Map2 } as Map2 }
        vm.select(ShowJobInMap(nord.jobId, nord.anyGeometry))
        assertEquals(nord.jobId, assertIs<OfflineSource>(withTimeout(10_000) { map.await() }.mapMode).jobId)

        vm.select(SearchChanged(""))
        val detail = async { session.getNavigationFlow().first { it is PlantStoragesDetail } as PlantStoragesDetail }
        vm.select(model.topButtons.single().event as AddFeatureAction)
        assertEquals("NTPlantelager", withTimeout(10_000) { detail.await() }.jobId.collection)
        vm.shows("Lager Myrvoll", "Lager Nordås", "Nytt plantelager 3")
    }
}
