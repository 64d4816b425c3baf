/*
 * Builds the live detail state for one job and document type by merging the job's files of that
 * type, the document index and the processor's error stream. Whenever any source emits, the latest
 * values go to a new JobResultFlow, and each resulting view state is sent to the caller's
 * collector.
 */
package no.callelor.feltadmin.jobdetail.load

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.ViewState
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.job.JobIdentifier
import no.callelor.feltadmin.job.toJobId
import no.callelor.feltadmin.jobdetail.load.model.JobDetailContent

@Suppress("SuspendFunctionOnCoroutineScope")
internal class JobDetailFlow(
    private val processor: JobDocumentProcessor,
    private val jobId: JobIdentifier,
    private val type: DocumentType,
    private val geometries: GeometriesModel
) {
    /**
     * combine emits nothing until all three sources have emitted at least once, so flowOf(null)
     * gives non-billing types a single null index and keeps them from being held back.
     */
    suspend operator fun invoke(collector: FlowCollector<ViewState<JobDetailContent>>, typeName: String) = collector.emitAll(
        combine(
            processor.fileGateway.observeFiles(jobId.toJobId(), type),
            // Only billing documents have a document index
            if (type == DocumentType.Billing)
                processor.documentIndex.fetchInvoiceLines(jobId)
            else
                flowOf(null),
            processor.resultFlow
        ) { fileList, documentIndex, error ->
            JobResultFlow(typeName, processor, type, jobId, geometries)(fileList, documentIndex, error)
        }
    )
}
