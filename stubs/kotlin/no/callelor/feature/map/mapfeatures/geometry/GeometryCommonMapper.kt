/*
 * Stand-in for the map engine's geometry mapper (the engine is not rebuilt): reads a GeoJSON
 * geometry into its shapes, each shape the list of its [x, y] points.
 */
package no.callelor.feature.map.mapfeatures.geometry

import okio.ByteString

class GeometryCommonMapper {
    fun toMapGeometry(json: ByteString): MapGeometry = MapGeometry(
        Regex("""\[\s*\[\s*(-?[\d.]+\s*,\s*-?[\d.]+\s*)](\s*,\s*\[\s*-?[\d.]+\s*,\s*-?[\d.]+\s*])*\s*]""")
            .findAll(json.utf8())
            .map { ring ->
                Regex("""\[\s*(-?[\d.]+)\s*,\s*(-?[\d.]+)\s*]""").findAll(ring.value)
                    .map { listOf(it.groupValues[1].toDouble(), it.groupValues[2].toDouble()) }.toList()
            }
            .toList(),
    )
}

/** A geometry's shapes, as the map draws them. */
class MapGeometry(private val shapes: List<List<List<Double>>>) {
    fun getShapes(): List<Any> = shapes
}
