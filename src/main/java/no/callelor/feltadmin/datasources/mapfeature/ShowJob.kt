/*
 * A map mode for one job that passes both its job id and its highlight geometries up to
 * FeatureOperation.
 */
package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

data class ShowJob(

    override val jobId: JobId,

    override val geometryToHighlight: GeometriesModel,
) : FeatureOperation(
    geometries = geometryToHighlight,
    jobId = jobId
)
