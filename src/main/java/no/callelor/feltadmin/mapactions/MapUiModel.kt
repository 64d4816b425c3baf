/*
 * Groups the map screen's state: toolbar, map model, map visibility and bottom-menu content.
 */
package no.callelor.feltadmin.mapactions

import no.callelor.common.model.map.ArcGISMapUiModel

data class MapUiModel(
    val toolbar : DocumentType,
    val arcGISMapUiModel: ArcGISMapUiModel,
    val showMap: Boolean,
    val bottomMenu: ActionOutcome
)
