/*
 * Builds the map screen's model: for each map model that FeltDataSource loads ("GetMapModel" for
 * the map's mode), each map context and the layer panel's base layer and opacities, the features to draw (as the map engine's identified
 * items, with their colours), the top button and the bottom menu of MapActionFactory. Also reads
 * the map's messages, and names a captured map section's file.
 */
package no.callelor.feltadmin.mapactions

import no.callelor.feature.map.mapfeatures.layers.remote.LayerListSource
import no.callelor.feature.map.store.LayerSettings
import no.callelor.feature.map.store.LayerStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import no.callelor.common.model.map.CommandRequest
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource
import no.callelor.feltadmin.datasources.go.updates.CollectionUpdate
import mapstrings.MapTexts
import no.callelor.common.MapData
import no.callelor.common.MapFeature
import no.callelor.common.MapShape
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Failure
import no.callelor.common.model.Success
import no.callelor.common.model.map.ActionSource
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.common.model.map.ArcGISMapUiModel
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.MapPoint
import no.callelor.common.model.resources.DataSource
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.messages.SessionInfo

class MapLayerLoader(
    private val mapSource: FeltDataSource,
    private val actions: MapActionFactory,
    private val updates: CallbackFlowSource,
    private val layerStore: LayerStore,
    private val texts: DataSource,
) {
    /** The map's model for each map model and context; a collection update (a save) reads the map again. */
    fun loadLayers(features: SessionInfo, context: Flow<ActionSource>): Flow<DetailModel<MapUiModel>> = channelFlow {
        launch { updates.flow.filterIsInstance<CollectionUpdate>().collect { mapSource.reload() } }
        combine(mapSource.mapModels, context, layerStore.flow()) { result, action, layers ->
            when (result) {
                is Failure -> ErrorState(result.error.message ?: texts.read(MapTexts.failed))
                is Success -> ContentState(
                    MapUiModel(
                        toolbar = DocumentType(texts.read(MapTexts.closeMap), "map_close"),
                        arcGISMapUiModel = toUiModel(result.value.pbMapViewModel).copy(command = action as? CommandRequest).withBase(layers),
                        showMap = true,
                        bottomMenu = actions.buildActions(result.value.mapMode.jobId, action, features, result.value.mapMode),
                    ),
                )
                else -> ConnectionConfig()
            }
        }.collect { send(it) }
    }

    suspend fun loadMessage(): String = texts.read(MapTexts.failed)

    suspend fun loadErrorMessage(): String = texts.read(MapTexts.sectionFailed)

    suspend fun loadSavedMessage(): String = texts.read(MapTexts.sectionSaved)

    suspend fun loadNothingFound(): String = texts.read(MapTexts.nothingFound)

    /** The file name that a captured map section is saved under for the library. */
    fun resolveReference(reference: String): String = reference

    companion object {
        /** The base layer chosen in the layer panel (the library's default until one is), its opacity and each layer's. */
        fun ArcGISMapUiModel.withBase(layers: LayerSettings): ArcGISMapUiModel {
            val base = layers.baseLayer ?: LayerListSource.BASE_LAYERS.first()
            return copy(
                baseLayer = base,
                baseOpacity = (layers.opacities[base] ?: 1.0).toFloat(),
                opacities = layers.opacities.mapValues { it.value.toFloat() },
            )
        }

        fun toUiModel(data: MapData) = ArcGISMapUiModel(
            features = data.features.map(::toItem),
            colors = data.features.associate { it.globalId to it.color },
        )

        fun toItem(feature: MapFeature): IdentityItemEvent {
            val points = feature.coordinates.chunked(2).map { (x, y) -> MapPoint(x, y) }
            val geometry = when (feature.shape) {
                MapShape.POINT -> GeometryModel.Point(points.first())
                MapShape.LINE -> GeometryModel.Paths(listOf(points))
                else -> GeometryModel.Polygons(listOf(points))
            }
            val ring = (points + points.take(1)).joinToString(",") { "[${it.x},${it.y}]" }
            return IdentityItemEvent(
                layerId = feature.layerId,
                featureId = feature.globalId,
                editable = feature.editable,
                geometry = geometry,
                polygonJson = if (geometry is GeometryModel.Polygons) """{"type":"Polygon","coordinates":[[$ring]]}""" else null,
                title = feature.title,
                attributes = feature.attributes,
            )
        }
    }
}
