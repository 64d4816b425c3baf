/*
 * Each collect re-collects the source through a PredicateFilterCollector, keeping only updates
 * whose collection name the owner's isSilviJob check accepts.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.go.updates.CollectionUpdate

public class TimeoutFilterFlow(private val source: Flow<Any?>, private val owner: ActionViewModel) : Flow<CollectionUpdate> {
    public override suspend fun collect(collector: FlowCollector<CollectionUpdate>) {
        source.collect(PredicateFilterCollector(collector, owner))
    }
}
