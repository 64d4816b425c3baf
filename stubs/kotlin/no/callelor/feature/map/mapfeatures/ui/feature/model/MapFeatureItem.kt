/* Stand-in for the map library's identified feature as its info pane shows it: its layer, kind, title and attributes. */
package no.callelor.feature.map.mapfeatures.ui.feature.model

data class MapFeatureItem(val id: String, val type: String, val title: String, val attributes: Map<String, String>)
