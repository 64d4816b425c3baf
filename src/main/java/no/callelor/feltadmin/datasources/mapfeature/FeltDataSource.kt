/*
 * Tracks the current map mode and a loading flag, and exposes both as flows. navigate first syncs
 * the map prio setting with the gateway callbacks and only then emits the mode, so the enable call
 * is made before mapModeFlow changes. The loading flag changes only through showLoading and
 * hideLoading.
 */
package no.callelor.feltadmin.datasources.mapfeature

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.callelor.common.Logger
import no.callelor.common.model.Result
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.diagnostics.toModel
import no.callelor.feltadmin.messages.EnableMapPrioRequest

class FeltDataSource(internal val dataSource: GoInitializer) {
    private val tag = "MapDataSource"

    val mapModeFlow: MutableStateFlow<FeatureOperation> = MutableStateFlow(None)
    private val loadingFlag: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = this.loadingFlag.asStateFlow()

    private var cache: MapVMCache? = null

    /** Raised after a feature of the map is saved, so that the map's model is read again. */
    private val reloads = MutableStateFlow(0)

    val mapModels: Flow<Result<MapModel>> = combine(mapModeFlow, reloads, ::Pair).flatMapLatest(MapCollectLambda(null, this))

    suspend fun reload() = reloads.emit(reloads.value + 1)

suspend fun navigate(state: FeatureOperation) {
    Logger.log(tag, "Navigate to map state $state")
    updateState(state)
    mapModeFlow.emit(state)
}

suspend fun showLoading() {
    loadingFlag.emit(true)
}

suspend fun hideLoading() {
    loadingFlag.emit(false)
}

/**
 * Starts disabled, so a first navigate to any mode other than ShowPrio sends nothing.
 */
private var lastState = EnableMapPrioRequest(false)

private suspend fun updateState(state: FeatureOperation) {
    val newRequest = when (state) {
        is ShowPrio -> EnableMapPrioRequest(true, state.jobIdList.map { it.toModel() })
        else -> EnableMapPrioRequest(false)
    }
    // Calls only on change: ShowPrio with jobs A and B enables prio, repeating the same ShowPrio
    // sends nothing, and moving to None sends one disable.
    if (lastState != newRequest) {
        dataSource.callbacks.enableMapPrio(newRequest)
        lastState = newRequest
    }
}
}
