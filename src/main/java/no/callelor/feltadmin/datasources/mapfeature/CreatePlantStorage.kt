/*
 * Job-only operation with empty geometries; containsJobId gives false for it, matching no branch.
 */
package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

internal data class CreatePlantStorage(
    override val jobId: JobId,
) : FeatureOperation(
    geometries = GeometriesModel(emptyList()),
    jobId = jobId,
)
