/*
 * Handles a failure of the job detail stream by logging it under the processor's log tag and
 * reporting it with the type's title.
 */
package no.callelor.feltadmin.jobdetail.load

import no.callelor.common.Logger
import no.callelor.errors.ErrorMessages
import no.callelor.feltadmin.datasources.attachment.DocumentType

@Suppress("SuspendFunctionOnCoroutineScope")
internal class JobDetailErrorHandler(
    private val processor: JobDocumentProcessor,
    private val type: DocumentType,
) {
    suspend operator fun invoke(e: Throwable) {
        Logger.error(processor.logTag, "Failed to get job detail", e)

        val typeName = processor.reportBuilder.requestReportTitle(type)
        ErrorMessages.report(e, typeName)
    }
}
