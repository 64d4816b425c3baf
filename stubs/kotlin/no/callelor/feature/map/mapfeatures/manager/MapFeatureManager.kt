/*
 * Stand-in for the map library's feature manager: which feature the map has selected, and the
 * identify sessions it has started (a click's screen and map point under a session id, so that the
 * library's identify result can be matched to its click).
 */
package no.callelor.feature.map.mapfeatures.manager

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.callelor.common.model.map.MapPoint
import no.callelor.common.model.map.ScreenPoint

class MapFeatureManager {
    private val selection = MutableStateFlow<String?>(null)
    private val sessions = ConcurrentHashMap<String, Pair<ScreenPoint, MapPoint>>()

    fun selectionFlow(): StateFlow<String?> = selection

    fun select(featureId: String?) {
        selection.value = featureId
    }

    fun clearSelection() {
        selection.value = null
    }

    fun startIdentify(sessionId: String, screenPoint: ScreenPoint, mapPoint: MapPoint) {
        sessions[sessionId] = screenPoint to mapPoint
    }

    /** The click of an identify session, once; null for a session this manager did not start. */
    fun takeIdentify(sessionId: String): Pair<ScreenPoint, MapPoint>? = sessions.remove(sessionId)
}
