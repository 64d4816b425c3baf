/*
 * Builds a details request from a job id, storage type and optional child id, then calls one of
 * two remote pages depending on the progress type and emits the outcome into the collector. A
 * start emits its payload flagged true. An update emits its payload flagged false. Exceptions are
 * logged and emitted as Failure, so the collector never sees them thrown.
 */
package no.callelor.feltadmin.datasources.details

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.common.model.Finished
import no.callelor.common.model.Outcome
import no.callelor.common.model.Success
import no.callelor.feltadmin.datasources.go.rpc.GoServiceClient
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.diagnostics.JobIdMapper
import no.callelor.feltadmin.messages.DetailsPayload
import no.callelor.feltadmin.messages.DetailsRequest
import no.callelor.feltadmin.messages.StorageType

internal suspend fun FlowCollector<Outcome<DetailsResult>>.DetailsFlow(
    jobId: JobId,
    tableType: StorageType,
    globalIdChild: String?,
    progressType: ProgressType,
    service: GoServiceClient,
    tag: String,
) {
    val configEntry = JobIdMapper.toModel(jobId)
    // A null or empty child id falls back to the update's globalId, and a start falls back to an
    // empty string; for example, "" with an update holding "g1" sends "g1".
    val globalId = globalIdChild?.ifEmpty { null }
        ?: (progressType as? ProgressUpdate)?.globalId.orEmpty()
    val details = DetailsRequest(
        jobId = configEntry,
        tableType = tableType,
        globalIdChild = globalId
    )
    try {
        when (progressType) {
            is ProgressStart -> {
                // Set ongoing job to true, no 2nd call
                val payload = service.call(
                    "DetailsPageOngoing",
                    details,
                    DetailsRequest.ADAPTER,
                    DetailsPayload.ADAPTER
                )
                emit(Success(DetailsResult(payload, true)))
            }
            is ProgressUpdate -> {
                // Finished goes out before the page is fetched, so a complete update emits
                // Finished followed by Success.
                if (progressType.isComplete) {
                    emit(Finished)
                }
                val payload = service.call(
                    "DetailsPage",
                    details,
                    DetailsRequest.ADAPTER,
                    DetailsPayload.ADAPTER
                )
                emit(Success(DetailsResult(payload, false)))
            }
        }
    } catch (e: Exception) {
        // Exceptions from either remote call land here, and the flow then ends with a Failure.
        Logger.error(tag, "Failed to get FeltKultur table", e)
        emit(Failure(e))
    }
}
