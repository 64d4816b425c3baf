/*
 * The layer panel's intents: navigate, choose a base layer, change a layer's opacity. An opacity
 * change is an important change: a slider sends many, and only the last is stored.
 */
package no.callelor.feltadmin.maplayers.model

import no.callelor.feature.map.mapfeatures.layers.model.LayerItem

sealed class MapLayerIntent(val importantChange: Boolean = false)

data class LayerSelected(val layer: LayerItem) : MapLayerIntent()

data class OpacityChanged(val layerId: String, val opacity: Float) : MapLayerIntent(importantChange = true)
