/*
 * Builds the layer panel model from the map models and the layer store, and carries out the
 * panel's intents. layers() pairs each map model from the data source with the store's base layer
 * id. Loading, Success and Failure become a loading, content or error model. For Success, the
 * layer source loads layers from the map view model. handleAction sends navigation to the session
 * state and writes opacity to the layer store. It also sets a new base layer, logging and
 * reporting an error message if that fails.
 */
package no.callelor.feltadmin.maplayers

import no.callelor.common.Logger
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Success
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.session.SessionState
import no.callelor.core.asErrorModel
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.maplayers.model.LayerSelected
import no.callelor.feltadmin.maplayers.model.MapLayerIntent
import no.callelor.feltadmin.maplayers.model.MapLayerUiModel
import no.callelor.feltadmin.maplayers.model.NavigateTo
import no.callelor.feltadmin.maplayers.model.OpacityChanged
import no.callelor.feature.map.mapfeatures.layers.model.LayerSource
import no.callelor.feature.map.store.LayerStore
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers

class MapLayerRepository(
    private val layerSource: LayerSource,
    private val settings: SessionState,
    private val layerStore: LayerStore,
    private val settingsStore: FeltDataSource,
    private val errorReporter: DeviceInfo
) {
    /**
     * Log tag used when setting the base layer fails.
     */
    internal val tag = "MapLayerRepository"

    // Combines the map models with the base layer state into the layer panel model
    fun layers(): Flow<DetailModel<MapLayerUiModel>> {
        return (
            combine(
                settingsStore.getMapModels(),
                layerStore.flow()) { mapModel, baseLayerId ->
                when (mapModel) {
                    is Loading -> LoadingState()
                    is Success -> {
                        // Each Success rebuilds the layer list from its map view model together
                        // with the current base layer id.
                        val vm = mapModel.value.pbMapViewModel
                        val res = layerSource.loadLayers(viewModel = vm, baseLayerId)
                        ContentState(MapLayerUiModel(res))
                    }

                    is Failure -> mapModel.error.asErrorModel()

                }

            }
            .flowOn(Dispatchers.Default))
        .catch { MapLayerErrorHandler(this@MapLayerRepository).handle(this, it) }
    }

    suspend fun handleAction(action: MapLayerIntent) {
        // Opacity arrives from the panel as a Float, and the layer store receives it widened to
        // Double.
        when (action) {
            is NavigateTo -> settings.dispatch(action.destination)
            is OpacityChanged -> layerStore.setOpacity(action.layerId, action.opacity.toDouble())
            is LayerSelected -> {
                // Only base layer changes are guarded. A failure is logged and reported through
                // errorReporter rather than thrown out of handleAction.
                try {
                    layerStore.setBaseLayer(action.layer.id)
                } catch (e: Exception) {
                    Logger.error(tag, "Failed to set base layer", e)
                    errorReporter.report(layerSource.errorMessage())
                }
            }
        }
    }
}
