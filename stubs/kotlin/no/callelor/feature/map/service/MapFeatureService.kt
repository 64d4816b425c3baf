/* Stand-in for the map library's feature service: the geometry drawn for a new feature, kept under its id until it is saved. */
package no.callelor.feature.map.service

import java.util.concurrent.ConcurrentHashMap
import no.callelor.common.model.map.GeometryModel

class MapFeatureService {
    private val stored = ConcurrentHashMap<String, GeometryModel>()

    fun storeGeometry(geometry: GeometryModel?, geometryId: String) {
        geometry?.let { stored[geometryId] = it }
    }

    fun storedGeometry(geometryId: String): GeometryModel? = stored[geometryId]
}
