/*
 * Stand-in for the map engine's events: what the map view is told (an identify result names the
 * feature that a click hit, with its shape and attributes; the selection is cleared; geometries to
 * show; the drawing's delete/undo/redo; the report a map section goes to).
 */
package no.callelor.common.model.map

sealed interface ArcGISEvents {
    sealed interface IdentifyResult : ArcGISEvents {
        data class IdentityItemEvent(
            val layerId: String,
            val featureId: String,
            val editable: Boolean = false,
            val geometry: GeometryModel? = null,
            /** The polygon as GeoJSON text, for a new feature from it. */
            val polygonJson: String? = null,
            val title: String = "",
            val attributes: Map<String, String> = emptyMap(),
        ) : IdentifyResult

        /** A click hit nothing. */
        data object NothingFound : IdentifyResult
    }
}

data object SelectionCleared : ArcGISEvents

data class GeometriesEvent(val model: GeometriesModel, val zoom: Boolean) : ArcGISEvents

data object DeleteEvent : ArcGISEvents

data object UndoEvent : ArcGISEvents

data object RedoEvent : ArcGISEvents

/** Asks the map to capture its section for the report of [target]. */
data class SourceItemEvent(val target: LayerType) : ArcGISEvents
