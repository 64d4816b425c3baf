/*
 * The add-feature pane's view model: the pane's state for its feature type (the layers to add to,
 * under the type's title), and its events handed to MapAddFeatureRepository. A new feature from an
 * existing polygon starts from that polygon: it is the layer picker's selection.
 */
package no.callelor.feltadmin.mapadd

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.ErrorState
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.MapPoint
import no.callelor.design.compose.components.pane.content.PaneState
import no.callelor.feature.map.layers.LayerPicker
import no.callelor.feltadmin.mapadd.model.FeatureRouteData
import no.callelor.feltadmin.mapadd.model.UiEvent
import no.callelor.feltadmin.navigation.FeatureType
import no.callelor.feltadmin.navigation.FromExistingPolygon

class MapAddViewModel(
    private val repository: MapAddFeatureRepository,
    layerPicker: LayerPicker,
    featureType: FeatureType,
) : ViewModel() {
    init {
        layerPicker.pick((featureType as? FromExistingPolygon)?.let { polygon(it.geoJson) })
    }

    val state: StateFlow<PaneState<FeatureRouteData>> = repository.addFeature(featureType)
        .map { PaneState(it.data, (it as? ErrorState)?.message) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PaneState(null))

    fun handleAction(intent: UiEvent) {
        viewModelScope.launch { repository.handleIntent(intent) }
    }

    private companion object {
        val point = Regex("""\[\s*(-?[\d.eE+-]+)\s*,\s*(-?[\d.eE+-]+)\s*]""")

        /** The outer ring of a GeoJSON polygon, without its closing point. */
        fun polygon(geoJson: String) = GeometryModel.Polygons(
            listOf(point.findAll(geoJson).map { MapPoint(it.groupValues[1].toDouble(), it.groupValues[2].toDouble()) }.toList().dropLast(1)),
        )
    }
}
