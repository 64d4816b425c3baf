/*
 * A map request that pairs a job with its geometries; its toString returns just "OpenMap" and
 * leaves out both fields.
 */
package no.callelor.feltadmin.plantstorage.state

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

data class OpenMap(val jobId: JobId, val geometries: GeometriesModel) : MapRequest() {
    override fun toString() = "OpenMap"
}
