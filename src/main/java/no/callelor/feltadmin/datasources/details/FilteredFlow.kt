/*
 * Wraps an upstream StorageType flow so that each collection subscribes to it afresh and routes
 * every value through a FilterCollector.
 */
package no.callelor.feltadmin.datasources.details

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.messages.StorageType

/** Passes on only the upstream values that equal [tableType]. */
class FilteredFlow(
    private val upstream: Flow<StorageType>,
    private val tableType: StorageType
) : Flow<StorageType> {

    override suspend fun collect(collector: FlowCollector<StorageType>) {
        // Values are dropped one by one without buffering, and upstream completion or errors reach
        // the caller directly.
        upstream.collect(FilterCollector(collector, tableType))
    }
}
