/*
 * Action asking for a job's report to be emailed in the given DocumentFormat.
 */
package no.callelor.feltadmin.report.document

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.DocumentFormat

data class EmailReport(
    val jobId: JobId,
    val documentType: DocumentFormat,
): Action()
