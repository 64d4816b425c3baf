/*
 * Runs one attachment request as flow emissions. It emits Loading, awaits the call, stores the
 * response under the given temporary name, and then emits Success with the stored result.
 */
package no.callelor.feltadmin.datasources.attachment

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.feltadmin.messages.ReportResponse

internal class AttachmentFlowLambda(
    private val source: AttachmentDataSource,
    private val attachmentCall: suspend () -> ReportResponse,
    private val tempFileName: String
) {
    suspend operator fun invoke(collector: FlowCollector<Result<AttachmentResult>>) {
        collector.emit(Loading)
        try {
            val response = attachmentCall.invoke()
            val result = source.storeAttachmentFor(response, tempFileName)
            collector.emit(Success(result))
        } catch (e: Exception) {
            Logger.error(source.logTag, "Failed to get attachment $tempFileName", e)
            collector.emit(Failure(e))
        }
    }
}
