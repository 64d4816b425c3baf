/*
 * Maps one combined snapshot of files, document index and error message to a view state for the
 * detail screen.
 */
package no.callelor.feltadmin.jobdetail.load

import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.ViewState
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.datasources.files.model.FileList
import no.callelor.feltadmin.domain.DocumentIndex
import no.callelor.feltadmin.job.JobIdentifier
import no.callelor.feltadmin.jobdetail.load.model.JobDetailContent

@Suppress("SuspendFunctionOnCoroutineScope")
internal class JobResultFlow(
    private val typeName: String,
    private val processor: JobDocumentProcessor,
    private val type: DocumentType,
    private val jobId: JobIdentifier,
    private val geometries: GeometriesModel
) {
    /**
     * A non-null error takes precedence. For error "timeout" the result is
     * ConnectionConfig("timeout", typeName) and no report is built. Only a null error leads to
     * buildReport, whose result is wrapped in a ContentState.
     */
    suspend operator fun invoke(fileList: FileList, documentIndex: DocumentIndex?, error: String?): ViewState<JobDetailContent> =
        error?.let { ConnectionConfig(it, typeName) }
            ?: ContentState(
                processor.reportBuilder.buildReport(type, jobId, geometries, fileList, documentIndex),
                typeName = typeName
            )
}
