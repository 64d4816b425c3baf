/* Stand-in for the map engine's action sources: the layer section that a map action points at. */
package no.callelor.common.model.map

data class ItemSource(val section: LayerType)

data class ActionSource(val item: ItemSource)
