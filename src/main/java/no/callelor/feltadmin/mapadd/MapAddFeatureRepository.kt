/*
 * Serves the add-feature pane in two ways. It streams the pane's data by combining the observed
 * layers with the current layer selection, and turns any upstream failure into a single error
 * model. It also handles UI events: navigation events are dispatched straight to the navigator. An
 * add request is turned into a map command and emitted to the map data source, after which the
 * right pane is closed. Failures while building that command are logged and shown as a message,
 * and the pane is closed anyway.
 */
package no.callelor.feltadmin.mapadd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import no.callelor.common.Logger
import no.callelor.common.model.DetailModel
import no.callelor.common.model.map.CommandRequest
import no.callelor.common.model.map.EditState
import no.callelor.common.model.map.FeatureRequest
import no.callelor.common.model.map.GeometryKind
import no.callelor.common.model.map.ItemState
import no.callelor.common.model.map.NoItemState
import no.callelor.common.model.map.ReferenceSource
import no.callelor.common.model.message.MessageHandler
import no.callelor.common.model.navigation.Navigator
import no.callelor.feature.map.layers.LayerPicker
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.mapfeature.MapDataSource
import no.callelor.feltadmin.datasources.mapfeature.SetMapContext
import no.callelor.feltadmin.mapadd.model.AddFeatureIntent
import no.callelor.feltadmin.mapadd.model.FeatureRouteData
import no.callelor.feltadmin.mapadd.model.MapAddFeatureLoader
import no.callelor.feltadmin.mapadd.model.NavigateToDestination
import no.callelor.feltadmin.mapadd.model.UiEvent
import no.callelor.feltadmin.navigation.FeatureType
import no.callelor.feltadmin.navigation.FinishRightPane

class MapAddFeatureRepository(
    private val mapStore: Navigator,
    private val featureSaver: MapAddFeatureLoader,
    private val layerSource: FeltDataSource,
    private val featureStore: MapDataSource,
    private val layerPicker: LayerPicker,
    private val messages: MessageHandler
) {
    private val logTag = "MapAddFeatureRepository"

    fun addFeature(
        featureType: FeatureType
    ): Flow<DetailModel<FeatureRouteData>> {
        // combine emits again whenever either the layers or the selection changes, always pairing
        // the latest value of each, so the sections follow selection changes without a reload.
        return layerSource
            .observeLayers()
            .combine(layerPicker.observeSelection()) { layers, selection ->
                DetailModel.Data(
                    FeatureRouteData(
                        title = featureType.displayName,
                        sections = layers.toFeatureSets(selection)
                    )
                )
            }
            .flowOn(Dispatchers.Default)
            .catch { ex ->
                Logger.log(logTag, "Failed to add feature", ex)
                // catch sees only upstream exceptions. After it emits one Error, the flow
                // completes and emits no more data.
                emitAll(
                    flow { emit(DetailModel.Error(ex)) }
                )
            }
    }

    /**
     * A navigation event returns early and does not close the pane. Every other event, including a
     * failed add, ends with FinishRightPane(true).
     */
    suspend fun handleIntent(intent: UiEvent) {
        Logger.log(logTag, "Intent: $intent")
        // Only two event types are matched here. Any other UiEvent does nothing in this block and
        // falls through to the pane-closing dispatch.
        when (intent) {
            is NavigateToDestination -> {
                mapStore.dispatch(intent.destination)
                return
            }

            is AddFeatureIntent -> {
                try {
                    val sourceKind =
                        ReferenceSource(intent.layerId)
                    // Mapping examples: geometryType 2 gives PolyLine, 3 gives Polygon, and any
                    // other value, such as 0 or 1, gives Point.
                    val geometryKind = when (intent.geometryType) {
                        2 -> GeometryKind.PolyLine
                        3 -> GeometryKind.Polygon
                        else -> GeometryKind.Point
                    }

                    val request = FeatureRequest(
                        source = sourceKind,
                        geometryKind = geometryKind,
                        layerName = intent.layerName,
                        requiresGeometry = intent.geometryType == 2,
                        startGeometry = intent.initialGeometry
                    )

                    // A non-null layer name gives an EditState for that layer. A null layer name
                    // gives NoItemState.
                    val activeItem: ItemState = request.layerName?.let {
                        EditState(it)
                    } ?: NoItemState

                    val actionSignal =
                        CommandRequest(
                            request = request,
                            target = activeItem,
                            metadata = intent.startEditing
                        )
                    featureStore.emitEvent(
                        SetMapContext(actionSignal)
                    )
                } catch (ex: Exception) {
                    Logger.log(logTag, "Failed to add feature", ex)
                    // The user-facing message is the title fetched from featureSaver. The
                    // exception itself is only logged.
                    messages.show(featureSaver.fetchTitle())
                }
            }
        }

        // Reached after both a successful emit and a caught failure, so the pane always closes for
        // add requests.
        mapStore.dispatch(
            FinishRightPane(true)
        )
    }
}
