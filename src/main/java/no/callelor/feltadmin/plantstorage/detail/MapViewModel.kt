/*
 * Adapts two repositories for a detail screen. It turns their streams into StateFlows, forwards
 * requests and actions to them on its own coroutine scope, and publishes scroll positions as
 * flows. All work runs in a scope built from viewModelScope.
 */
package no.callelor.feltadmin.plantstorage.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.plantstorage.errors.PlantStorageViewModel
import no.callelor.feltadmin.plantstorage.model.PlantStorageAction
import no.callelor.feltadmin.plantstorage.state.MapRequest
import no.callelor.feltadmin.map.viewmodel.PlantStorageDimens
import no.callelor.feltadmin.search.repository.SearchDropDownRepository

class MapViewModel(
    private val mapRepository: PlantStorageDetailRepository,
    private val layerRepository: PlantStorageViewModel,
    private val settingsRepository: SearchDropDownRepository,
    jobId: JobId,
    geometriesModel: GeometriesModel
) : ViewModel() {
    private val scope = viewModelScope + Dispatchers.Default

    val visibleItemState = MutableStateFlow(PlantStorageDimens(0, 0))
    val pendingItemState = MutableStateFlow(PlantStorageDimens(0, 0))

    /**
     * The upstream stays active for 5000 ms after the last collector leaves, so short gaps do not
     * restart it. ConnectionConfig() is served until the first emission arrives.
     */
    val mapModels = mapRepository
        .observeJobDetail(jobId, geometriesModel)
        .stateIn(scope, SharingStarted.WhileSubscribed(5000L), ConnectionConfig())

    /**
     * Uses the same sharing policy and initial value as mapModels, keyed by the same jobId.
     */
    val layerModels = layerRepository
        .observeCounts(jobId)
        .stateIn(scope, SharingStarted.WhileSubscribed(5000L), ConnectionConfig())

    /**
     * These are plain fields, not flows. onScrollChanged never updates them and nothing observes
     * their changes.
     */
    var scrollIndex = 0
    var scrollOffset = 0
    var pendingValue = 0

    /**
     * Returns before the repository finishes, so callers cannot wait for completion.
     */
    fun onRequest(mapRequest: MapRequest) {
        scope.launch {
            mapRepository.onRequest(mapRequest)
        }
    }

    fun onAction(action: PlantStorageAction) {
        scope.launch {
            layerRepository.onAction(action)
        }
    }

    /**
     * Each call stores the index and offset pair in visibleItemState directly, in call order.
     */
    fun onScrollChanged(
        firstVisibleItemIndex: Int,
        firstVisibleItemScrollOffset: Int
    ) {
        visibleItemState.value =
            PlantStorageDimens(
                firstVisibleItemIndex,
                firstVisibleItemScrollOffset
            )
    }

    /**
     * The offset is always 0, so emitPendingIndex(7) publishes PlantStorageDimens(7, 0).
     */
    fun emitPendingIndex(value: Int) {
        scope.launch {
            pendingItemState.emit(
                PlantStorageDimens(
                    value,
                    0
                )
            )
        }
    }
}
