/*
 * Forwards the attachmentResult carried by each incoming attachment model to the wrapped
 * collector, keeping their order, and discards the rest of the model.
 */
package no.callelor.feltadmin.export

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Result
import no.callelor.feltadmin.datasources.attachment.AttachmentResult
import no.callelor.feltadmin.datasources.attachment.AttachmentsModel

class MappingCollector(private val upstream: FlowCollector<Result<AttachmentResult>>) : FlowCollector<AttachmentsModel> {
    override suspend fun emit(value: AttachmentsModel) {
        upstream.emit(value.attachmentResult)
    }
}
