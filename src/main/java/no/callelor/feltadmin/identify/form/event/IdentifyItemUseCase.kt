/*
 * Identifies an identity item event through the layer identifier, passing null as the second
 * argument. It then wraps the resulting page request in a MapIdentifyDetailUiModel.
 */
package no.callelor.feltadmin.identify.form.event

import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.feature.map.mapfeatures.identify.detail.model.LayerIdentifier

class IdentifyItemUseCase(private val identifyLayer: LayerIdentifier) {
    suspend fun identify(event: IdentityItemEvent): MapIdentifyDetailUiModel {
        val detail = identifyLayer.identify(event, null)
        return MapIdentifyDetailUiModel(detail)
    }
}
