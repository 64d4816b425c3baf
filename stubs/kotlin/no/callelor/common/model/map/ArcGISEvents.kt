/* Stand-in for the map engine's events: an identify result names the feature that a click hit. */
package no.callelor.common.model.map

sealed interface ArcGISEvents {
    sealed interface IdentifyResult : ArcGISEvents {
        data class IdentityItemEvent(val layerId: String, val featureId: String) : IdentifyResult
    }
}
