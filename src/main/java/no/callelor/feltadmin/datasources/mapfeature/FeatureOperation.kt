package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

sealed class FeatureOperation(
    open val geometries: GeometriesModel,
    open val jobId: JobId? = null,
    private val zIndex: Float = 1f,
) {
    /** What the map highlights; the geometries themselves unless a subclass says otherwise. */
    open val geometryToHighlight: GeometriesModel get() = geometries

    /**
     * ShowFilter and ShowPrio search their job lists; ShowJob and ShowPlantStorage compare their jobId;
     * any other subclass gives false.
     */
    fun containsJobId(jobId: JobId) =
        when (this) {
            is ShowFilter -> jobIdList.contains(jobId)
            is ShowPrio -> jobIdList.contains(jobId)
            is ShowJob -> this.jobId == jobId
            is ShowPlantStorage -> this.jobId == jobId
            else -> false
        }
}
