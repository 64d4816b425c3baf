/*
 * Stand-in for the map library's layer picker: the shape that a new feature starts from (an
 * existing polygon picked on the map), or none for a new drawing.
 */
package no.callelor.feature.map.layers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.callelor.common.model.map.GeometryModel

class LayerPicker {
    private val selection = MutableStateFlow<GeometryModel?>(null)

    fun observeSelection(): StateFlow<GeometryModel?> = selection

    fun pick(geometry: GeometryModel?) {
        selection.value = geometry
    }
}
