/*
 * Stand-in for the map library's layer model: a layer of the panel (base layers to choose one of,
 * the map's own layers with their opacity), the panel's layer group, and the source that builds it
 * from the map's model and the stored settings.
 */
package no.callelor.feature.map.mapfeatures.layers.model

import no.callelor.common.MapData
import no.callelor.feature.map.store.LayerSettings

data class LayerItem(val id: String, val title: String, val selected: Boolean = false, val opacity: Float = 1f)

/** The base layers (one selected) and the map's layers. */
data class MapLayerSettingUiModel(val baseLayers: List<LayerItem>, val layers: List<LayerItem>)

interface LayerSource {
    fun loadLayers(viewModel: MapData, settings: LayerSettings): MapLayerSettingUiModel

    suspend fun errorMessage(): String
}
