/*
 * Column header entry for one job and its geometries; toString shows the job only.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

data class ShowJobInMap(
    val job: JobId,
    val geometries: GeometriesModel,
) : ColumnHeaderEntry() {
    override fun toString(): String = "ShowJobInMap: $job"
}
