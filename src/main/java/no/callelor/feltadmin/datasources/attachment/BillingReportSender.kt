/*
 * Requests the billing report for one job, building a ReportRequest in the BillingReport format on
 * each call and suspending until the API client responds.
 */
package no.callelor.feltadmin.datasources.attachment

import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.DocumentFormat
import no.callelor.feltadmin.messages.ReportRequest
import no.callelor.feltadmin.messages.ReportResponse

internal class BillingReportSender(
    private val dataSource: AttachmentDataSource,
    private val jobId: ConfigEntry,
) {
    suspend operator fun invoke(): ReportResponse {
        val request = ReportRequest(jobId, DocumentFormat.BillingReport)

        // Any exception thrown by getReport propagates to the caller of invoke.
        return dataSource.client.api.getReport(request)
    }
}
