/* Stand-in for the map engine's geometry set: the geometries that a map view shows or highlights. */
package no.callelor.common.model.map

data class GeometriesModel(val geometries: List<Any?>)
