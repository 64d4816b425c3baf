/*
 * Stand-in for the map library's layer list: its base maps (the first is the default) and the
 * layers of the map's model, each with its stored opacity.
 */
package no.callelor.feature.map.mapfeatures.layers.remote

import no.callelor.common.MapData
import no.callelor.common.model.resources.DataSource
import no.callelor.feature.map.mapfeatures.layers.model.LayerItem
import no.callelor.feature.map.mapfeatures.layers.model.LayerSource
import no.callelor.feature.map.mapfeatures.layers.model.MapLayerSettingUiModel
import no.callelor.feature.map.store.LayerSettings

class LayerListSource(private val texts: DataSource) : LayerSource {
    override fun loadLayers(viewModel: MapData, settings: LayerSettings): MapLayerSettingUiModel {
        val base = settings.baseLayer ?: BASE_LAYERS.first()
        return MapLayerSettingUiModel(
            baseLayers = BASE_LAYERS.map { LayerItem(it, it, selected = it == base, opacity = (settings.opacities[it] ?: 1.0).toFloat()) },
            layers = viewModel.features.map { it.layerId }.distinct().map { LayerItem(it, it, opacity = (settings.opacities[it] ?: 1.0).toFloat()) },
        )
    }

    override suspend fun errorMessage(): String = texts.read(mapstrings.MapTexts.failed)

    companion object {
        val BASE_LAYERS = listOf("Topografisk", "Gråtone", "Flyfoto")
    }
}
