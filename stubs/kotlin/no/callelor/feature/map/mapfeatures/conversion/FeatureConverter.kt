/*
 * Stand-ins for the map library's feature and geometry converters, which Definitions registers;
 * this program's map (feature.map.ui.MapView) draws the features itself and calls neither.
 */
package no.callelor.feature.map.mapfeatures.conversion

import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper

class GeometryConverter(private val mapper: GeometryCommonMapper)

class FeatureConverter(private val geometryConverter: GeometryConverter)
