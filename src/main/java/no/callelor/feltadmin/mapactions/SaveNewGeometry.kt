/*
 * Payload to save a new GeoJSON geometry for a job under a template.
 */
package no.callelor.feltadmin.mapactions

import no.callelor.feltadmin.diagnostics.JobId

data class SaveNewGeometry (
    val jobId : JobId,
    val templateName: String,
    val featureCollection: String,
    val geoJson : String
): ActionPayload()
