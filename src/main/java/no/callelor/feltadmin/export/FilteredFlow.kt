/*
 * Wraps an attachment-result flow so that collecting it collects the upstream through a
 * FilteringCollector, and each collect call collects the upstream once more.
 */
package no.callelor.feltadmin.export

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Result
import no.callelor.feltadmin.datasources.attachment.AttachmentResult

class FilteredFlow(private val upstream: Flow<Result<AttachmentResult>>) : Flow<Result<AttachmentResult>> {
    override suspend fun collect(collector: FlowCollector<Result<AttachmentResult>>) {
        upstream.collect(FilteringCollector(collector))
    }
}
