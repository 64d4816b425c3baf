package no.callelor.feltadmin.datasources.mapfeature

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

internal sealed class FeatureOperation(
    open val geometries: GeometriesModel,
    open val jobId: JobId? = null,
    private val zoomLevel: Float = 1f,
) {
    /**
     * Active and Empty sources search their jobIds; Offline and Failed compare their single jobId;
     * any other subclass gives false.
     */
    fun containsJobId(jobId: JobId) =
        when (this) {
            is ActiveSource -> jobIds.contains(jobId)
            is EmptySource -> jobIds.contains(jobId)
            is OfflineSource -> this.jobId == jobId
            is FailedSource -> this.jobId == jobId
            else -> false
        }
}
