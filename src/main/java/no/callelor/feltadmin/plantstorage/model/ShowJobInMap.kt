/*
 * Action asking the map to show one job and its geometries; toString prints only the job.
 */
package no.callelor.feltadmin.plantstorage.model

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

data class ShowJobInMap(val job: JobId, val geometries: GeometriesModel): PlantStorageAction() {
    override fun toString(): String = "ShowJobInMap: $job"
}
