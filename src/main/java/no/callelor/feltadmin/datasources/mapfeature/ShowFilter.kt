/*
 * A map mode that highlights the given geometries and carries a list of job ids but no single job.
 */
package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

data class ShowFilter(

    val jobIdList: List<JobId>,

    override val geometryToHighlight: GeometriesModel,
) : FeatureOperation(
    geometries = geometryToHighlight,

    )
