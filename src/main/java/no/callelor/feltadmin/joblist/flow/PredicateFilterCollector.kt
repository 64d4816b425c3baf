package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.go.updates.CollectionUpdate

public class PredicateFilterCollector(private val downstream: FlowCollector<CollectionUpdate>, private val owner: ActionViewModel) : FlowCollector<Any?> {
    /**
     * Every upstream value must be a CollectionUpdate; anything else throws ClassCastException
     * before the check.
     */
    public override suspend fun emit(value: Any?) {
        // Only updates for collections the intent handler accepts are passed on.
        if (owner.intentHandler.isSilviJob((value as CollectionUpdate).collectionName)) {
            downstream.emit(value)
        }
    }
}
