/* Stand-in for the map library's feature info page: its title, the button that closes it, its features and their links. */
package no.callelor.feature.map.mapfeatures.identify.detail.model

import no.callelor.feature.map.mapfeatures.conversion.identify.query.FeatureIdentifier
import no.callelor.feature.map.mapfeatures.ui.feature.model.MapFeatureItem

data class PageRequest(
    val title: String,
    val submitButtonText: String,
    val items: List<MapFeatureItem>,
    val links: List<String> = emptyList(),
)

typealias LayerIdentifier = FeatureIdentifier
