/*
 * Emits the report title for the document type once; the view model passes it on as the type name.
 */
package no.callelor.feltadmin.jobdetail.load

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.attachment.DocumentType

@Suppress("SuspendFunctionOnCoroutineScope")
internal class TypeNameFlow(
    private val processor: JobDocumentProcessor,
    private val type: DocumentType
) {
    suspend operator fun invoke(collector: FlowCollector<String>) = collector.emit(
        processor.reportBuilder.requestReportTitle(type)
    )
}
