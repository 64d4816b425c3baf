/*
 * A map mode over several job ids; FeltDataSource turns these ids into an enabled map prio
 * request.
 */
package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

data class ShowPrio(

    val jobIdList: List<JobId>,

    override val geometryToHighlight: GeometriesModel

) : FeatureOperation(
    geometries = geometryToHighlight,
    zIndex = 1.2f
)
