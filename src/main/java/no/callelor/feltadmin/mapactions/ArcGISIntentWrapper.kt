/*
 * Wraps an ArcGISIntent value so it can travel as an ActionPayload.
 */
package no.callelor.feltadmin.mapactions

import no.callelor.common.model.map.ArcGISIntent

data class ArcGISIntentWrapper (
    val intent : ArcGISIntent
):ActionPayload()
