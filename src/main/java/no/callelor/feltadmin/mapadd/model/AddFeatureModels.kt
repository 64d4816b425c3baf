/*
 * The add-feature pane's model: its events (navigate, or add a feature to a layer), its data (a
 * title and sections of layers to add to, each row with the event that a click sends) and the
 * loader of its message.
 */
package no.callelor.feltadmin.mapadd.model

import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.navigation.ActionTarget
import no.callelor.common.model.resources.DataSource
import mapstrings.MapTexts

sealed interface UiEvent

data class NavigateToDestination(val destination: ActionTarget) : UiEvent

/**
 * Draw a new feature of template [layerId] (its layer [layerName]); [geometryType] 2 is a line,
 * 3 a polygon, else a point; it starts from [initialGeometry] when there is one.
 */
data class AddFeatureIntent(
    val layerId: String,
    val geometryType: Int,
    val layerName: String?,
    val initialGeometry: GeometryModel?,
    val startEditing: Boolean,
) : UiEvent

data class FeatureRouteData(val title: String, val sections: List<FeatureSet>)

data class FeatureSet(val title: String, val items: List<FeatureRow>)

/** A row: the layer's name [feature], and what a click on it sends. */
data class FeatureRow(val feature: String, val intent: UiEvent)

/** The pane's message when a feature cannot be added. */
class MapAddFeatureLoader(private val texts: DataSource) {
    suspend fun fetchTitle(): String = texts.read(MapTexts.failed)
}
