/*
 * Pairs a JobId with its GeometriesModel as a MapItem, and toString shows the job but not the
 * geometries.
 */
package no.callelor.feltadmin.map.viewmodel.items

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

data class ShowJobInMap(
    val job: JobId,
    val geometriesModel: GeometriesModel,
) : MapItem() {
    override fun toString() = "ShowJobInMap: $job"
}
