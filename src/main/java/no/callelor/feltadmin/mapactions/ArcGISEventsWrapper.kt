/*
 * Wraps an ArcGISEvents value so it can travel as an ActionPayload.
 */
package no.callelor.feltadmin.mapactions

import no.callelor.common.model.map.ArcGISEvents

data class ArcGISEventsWrapper(
    val event: ArcGISEvents
):ActionPayload()
