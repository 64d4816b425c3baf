/*
 * Asks the API client for the work order report of a job entry and returns the decoded
 * ReportResponse.
 */
package no.callelor.feltadmin.datasources.attachment

import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.ReportResponse

internal suspend fun WorkOrderFetcher(source: AttachmentDataSource, jobId: ConfigEntry): ReportResponse {
    // Unlike the languages collector, there is no catch, so call failures reach the caller.
    return source.client.api()
        .call(
            endpoint = "GetWorkOrder",
            data = jobId,
            requestAdapter = ConfigEntry.ADAPTER,
            responseAdapter = ReportResponse.ADAPTER
        )
}
