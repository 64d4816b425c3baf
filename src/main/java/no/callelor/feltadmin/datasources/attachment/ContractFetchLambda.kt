/*
 * Fetches a job's contract report through the "GetContract" api call, sending the JobId itself as
 * the request and decoding a ReportResponse.
 */
package no.callelor.feltadmin.datasources.attachment

import no.callelor.feltadmin.messages.JobId
import no.callelor.feltadmin.messages.ReportResponse

internal class ContractFetchLambda(
    private val source: AttachmentDataSource,
    private val jobId: JobId,
) {
    suspend operator fun invoke(): ReportResponse = source.client.api.call(
        method = "GetContract",
        request = jobId,
        requestAdapter = JobId.ADAPTER,
        responseAdapter = ReportResponse.ADAPTER,
    )
}
