/*
 * Every update received triggers a job refresh through the owner's intent handler, then a log
 * entry.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.feltadmin.datasources.go.updates.CollectionUpdate

internal class TableRefreshCollector(private val owner: ActionViewModel) : FlowCollector<CollectionUpdate> {
    /**
     * The update's contents are not read, since it only signals that a refresh is due.
     */
    suspend fun refreshTable(collectionUpdate: CollectionUpdate) {
        owner.intentHandler.refreshJobs()
        Logger.log("JobListViewModel", "Refreshed table due to CollectionUpdate")
    }

    override suspend fun emit(value: CollectionUpdate) {
        refreshTable(value)
    }
}
