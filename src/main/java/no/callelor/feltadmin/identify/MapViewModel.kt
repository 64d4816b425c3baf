/*
 * Exposes map state to the UI and forwards user actions to MapRepository. All work runs in a scope
 * derived from viewModelScope. On creation it starts two independent coroutines, one following
 * section changes and one doing the initial load; they run concurrently in no guaranteed order.
 * Geometry models are shared as a StateFlow that starts from a default ConnectionConfig.
 */
package no.callelor.feltadmin.identify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.DetailModel
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.feltadmin.app.core.CoroutineScopeHolder
import no.callelor.feltadmin.mapactions.ActionPayload
import no.callelor.feltadmin.mapactions.MapUiModel

class MapViewModel(
    internal val repository: MapRepository,
    private val handler: CoroutineScopeHolder,
) : ViewModel() {
    /**
     * Anything launched here is cancelled together with viewModelScope when the ViewModel is
     * cleared.
     */
    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default

    private val starSystem: StateFlow<DetailModel<out MapUiModel>> =
        repository.observeGeometryModels().stateIn(
            scope,
            SharingStarted.Eagerly,
            ConnectionConfig(),
        )

    /**
     * Exposes the repository's own channel, so UI collectors see the same events that
     * IdentifyMapper emits.
     */
    val arcGisEvents: SharedFlow<ArcGISEvents> = repository.getArcGisEventChannel()

    init {
        scope.launch {
            repository.collectSectionChanges()
        }

        scope.launch {
            repository.initialLoad()
        }
    }

    fun observeStarSystem(): StateFlow<DetailModel<out MapUiModel>> = starSystem

    /**
     * Returns at once because dispatch happens in a new coroutine, so several rapid calls may be
     * handled concurrently.
     */
    fun identify(
        motionEvent: ActionPayload,
    ) {
        scope.launch {
            repository.dispatchIntent(motionEvent)
        }
    }

    override fun onCleared() {
        // Launched through the holder rather than the own scope, since viewModelScope is cancelled
        // when the ViewModel is cleared.
        handler.launch { repository.mapFeatureRefresh() }
    }
}
