/*
 * Item intent carrying a job id and its geometries model.
 */
package no.callelor.feltadmin.geometrysummary

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

data class OpenMap(val source: JobId, val geometries: GeometriesModel) : ItemIntent() {
    /**
     * Fixed text, so printing this never includes the geometries.
     */
    override fun toString(): String = "OpenMap"
}
