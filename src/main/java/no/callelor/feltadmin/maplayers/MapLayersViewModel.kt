/*
 * Exposes the repository's map layers as a StateFlow and routes UI intents to the repository,
 * either directly or, for important changes, through a debounced shared flow collected in init.
 */
package no.callelor.feltadmin.maplayers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.DetailModel
import no.callelor.feltadmin.maplayers.model.MapLayerIntent
import no.callelor.feltadmin.maplayers.model.MapLayerUiModel

class MapLayersViewModel(private val repository: MapLayerRepository) : ViewModel() {

    private val scope = viewModelScope + Dispatchers.Default
    private val intentChannel = MutableSharedFlow<MapLayerIntent>()

    /**
     * The state starts as ConnectionConfig, the loading placeholder, and the upstream stops five
     * seconds after the last subscriber leaves.
     */
    val state: StateFlow<DetailModel<MapLayerUiModel>> = repository.layers()
        .stateIn(scope, SharingStarted.WhileSubscribed(5_000), ConnectionConfig())

    init {
        // Important changes are passed through the shared flow and handled from here
        scope.launch {
            // Important intents arriving within 50 ms of each other collapse to the last one, and
            // a new one cancels a handleAction that is still running.
            intentChannel.debounce(50L).collectLatest {
                repository.handleAction(it)
            }
        }
    }

    fun dispatch(intent: MapLayerIntent) {
        scope.launch {
            if (intent.importantChange) {
                intentChannel.emit(intent)
            } else {
                repository.handleAction(intent)
            }
        }
    }
}
