/*
 * The feature RPCs' answers under the name that MapFeatureRepository reads (featureData: the slim
 * feature's bytes), and the style name that a label or colour becomes.
 */
package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.feltadmin.messages.FeatureForGlobalIdResponse
import no.callelor.feltadmin.messages.NewFeatureResponse
import no.callelor.common.FeatureModel
import no.callelor.common.MapShape
import no.callelor.common.model.map.GeometryModel

internal val FeatureForGlobalIdResponse.featureData
    get() = if (failure.isNotEmpty()) throw IllegalStateException(failure) else pbSlimFeature

internal val NewFeatureResponse.featureData get() = pbFeature

internal object StyleName {
    /** The style's name: the label, trimmed. */
    fun populateName(styleId: String) = styleId.trim()
}

/** The feature with [geometry]'s points as its shape; without one it stays as it is. */
internal fun FeatureModel.withGeometry(geometry: GeometryModel?): FeatureModel = when (geometry) {
    null -> this
    is GeometryModel.Point -> copy(shape = MapShape.POINT, coordinates = listOf(geometry.point.x, geometry.point.y))
    is GeometryModel.Paths -> copy(shape = MapShape.LINE, coordinates = geometry.paths.flatten().flatMap { listOf(it.x, it.y) })
    is GeometryModel.Polygons -> copy(shape = MapShape.POLYGON, coordinates = geometry.rings.flatten().flatMap { listOf(it.x, it.y) })
}
