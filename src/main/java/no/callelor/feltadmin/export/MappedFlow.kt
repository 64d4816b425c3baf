/*
 * Exposes a flow of attachment models as a flow of their attachment results: collecting it
 * collects the upstream through a MappingCollector, giving one result per model, in order.
 */
package no.callelor.feltadmin.export

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Result
import no.callelor.feltadmin.datasources.attachment.AttachmentResult
import no.callelor.feltadmin.datasources.attachment.AttachmentsModel

class MappedFlow(private val upstream: Flow<AttachmentsModel>) : Flow<Result<AttachmentResult>> {
    override suspend fun collect(collector: FlowCollector<Result<AttachmentResult>>) {
        upstream.collect(MappingCollector(collector))
    }
}
