/*
 * Turns a storage type and table selection pair into details results by flattening a fresh cold
 * flow into the current collector.
 */
package no.callelor.feltadmin.datasources.details

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import no.callelor.common.model.Result
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.StorageType

/** Emits everything from a new details flow built for the selection in [pair]. */
internal suspend fun FlowCollector<Result<EditModelPageDto>>.JobFlowLambda(
    pair: Pair<StorageType, TableSelection>,
    jobId: JobId,
    tableType: StorageType,
    globalIdChild: String,
    dataSource: DetailPageDataSource
) {
    // Only the selection is read, and the pair's own StorageType is ignored in favour of
    // tableType.
    val selection = pair.second
    // The inner flow runs DetailsLambda when collected, and emitAll suspends until it completes.
    emitAll(flow { DetailsLambda(jobId, tableType, globalIdChild, selection, dataSource) })
}
