/*
 * A job's geometry as the detail response carries it (GeoJSON bytes), and the geometries model the
 * map shows, read from it with the map engine's mapper.
 */
package no.callelor.feltadmin.datasources.i

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import okio.ByteString

val ByteString.json: ByteString get() = this

fun GeometryCommonMapper.toGeometriesModel(json: ByteString): GeometriesModel = GeometriesModel(toMapGeometry(json).getShapes())
