/*
 * Wraps a map layer setting UI model as map layers content.
 */
package no.callelor.feltadmin.maplayers.model

import no.callelor.feature.map.mapfeatures.layers.model.MapLayerSettingUiModel

data class MapLayerUiModel(
    val mapLayerSettingUiModel: MapLayerSettingUiModel,
)
