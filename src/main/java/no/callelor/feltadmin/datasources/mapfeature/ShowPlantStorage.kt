/*
 * A map mode built like ShowJob, with one job id and its highlight geometries, both handed to
 * FeatureOperation.
 */
package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

data class ShowPlantStorage(

    override val jobId: JobId,

    override val geometryToHighlight: GeometriesModel,
) : FeatureOperation(
    geometries = geometryToHighlight,
    jobId = jobId
)
