/*
 * Action opening one map layer section of a job with its geometries.
 */
package no.callelor.feltadmin.report.document

import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.map.LayerType
import no.callelor.feltadmin.diagnostics.JobId

data class OpenMapSection(
    val jobId: JobId,
    val geometries: GeometriesModel,
    val section: LayerType,
): Action() {
    /**
     * A fixed string, so logging this action never prints the geometries.
     */
    override fun toString(): String = "OpenMapOpenMapSection"
}
