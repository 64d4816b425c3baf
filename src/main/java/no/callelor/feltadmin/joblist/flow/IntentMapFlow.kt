/*
 * Each collect re-collects the source, routing its values through a CollectionUpdateCollector
 * wrapped around the caller's collector.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class IntentMapFlow(private val source: Flow<Any?>) : Flow<Any?> {
    public override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(CollectionUpdateCollector<Any?>(collector))
    }
}
