/*
 * Runs an identify query over the map features for one request's coordinate and window. A
 * successful result is published as an ArcGIS identify event on the repository's event channel, so
 * listeners on that channel receive it.
 */
package no.callelor.feltadmin.identify

import no.callelor.common.model.map.ArcGISEvents
import no.callelor.feature.map.mapfeatures.identify.IdentifyState
import no.callelor.feature.map.mapfeatures.identify.IdentifySuccess
import no.callelor.feature.map.mapfeatures.identify.identify
import no.callelor.feltadmin.datasources.mapfeature.IdentifyRequest

internal class IdentifyMapper(
    private val repository: MapRepository,
) {
    /**
     * Suspends until identify returns and, on success, until the channel accepts the event.
     */
    suspend operator fun invoke(
        state: IdentifyState,
        payload: IdentifyRequest,
    ) {
        // Only the runtime type of the result is examined; the other fields are read only after a
        // smart cast to IdentifySuccess.
        when (
            val result =
                identify(
                    repository.mapFeatureManager,
                    payload.coordinate,
                    payload.window,
                    state,
                    null,
                    8,
                )
        ) {
            is IdentifySuccess -> {
                // The third argument negates isIdentifyPoint, so a point identify emits false and
                // any other kind emits true.
                repository.arcGisEventChannel.emit(
                    ArcGISEvents.IdentifyResult(
                        result.features,
                        result.touchPoint,
                        !result.isIdentifyPoint,
                    ),
                )
            }
            // quietly ignore other results
            else -> Unit
        }
    }
}
