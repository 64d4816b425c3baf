/*
 * Merges three data-source flows for one document type and job into AttachmentsModel values
 * through ReportTransform and forwards them to the collector.
 */
package no.callelor.feltadmin.datasources.attachment

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import no.callelor.feltadmin.messages.ConfigEntry

internal class ReportFlowCombiner(
    private val dataSource: AttachmentDataSource,
    private val reportingType: DocumentType,
    private val jobId: ConfigEntry,
) {
    suspend operator fun FlowCollector<AttachmentsModel>.invoke(index: Int) {
        // combine emits nothing until each of the three flows has emitted once. After that, it
        // emits again with the latest values whenever any one of them changes.
        val combined = combine(
            dataSource.observeByType(reportingType, jobId),
            dataSource.loadByType(reportingType, jobId),
            dataSource.observeFiltered(jobId, reportingType.target),
            ReportTransform(),
        )

        emitAll(combined)
    }
}
