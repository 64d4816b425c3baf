/*
 * Stand-in for the map library's identify detail: turns an identified feature into its info page
 * (its layer, title and attributes as AttributeMapper orders them; attribute values that are web
 * addresses become its links), with the program's texts.
 */
package no.callelor.feature.map.mapfeatures.conversion.identify.query

import no.callelor.common.model.data.DataSource
import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.feature.map.mapfeatures.identify.detail.model.PageRequest
import no.callelor.feature.map.mapfeatures.ui.feature.model.MapFeatureItem
import resources.Res
import resources.mapInfoClose

/** Orders a feature's attributes by name and leaves out empty ones. */
class AttributeMapper {
    fun map(attributes: Map<String, String>): Map<String, String> =
        attributes.filterValues { it.isNotBlank() }.toSortedMap()
}

class FeatureIdentifier(private val texts: DataSource, private val attributes: AttributeMapper) {
    suspend fun identify(event: IdentityItemEvent, filter: String?): PageRequest {
        val mapped = attributes.map(event.attributes)
        return PageRequest(
            title = event.title,
            submitButtonText = texts.getString(Res.string.mapInfoClose),
            items = listOf(MapFeatureItem(id = event.layerId, type = event.layerId, title = event.title, attributes = mapped)),
            links = mapped.values.filter { it.startsWith("http://") || it.startsWith("https://") },
        )
    }
}
