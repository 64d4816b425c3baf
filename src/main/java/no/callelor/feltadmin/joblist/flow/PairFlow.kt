/*
 * Wraps an upstream result flow so that every value arrives paired with RepositoryState.ALL. Each
 * collect re-collects the upstream through a fresh PairCollector.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Result
import no.callelor.feltadmin.jobs.ui.model.RepositoryState
import no.callelor.feltadmin.messages.MapInfo

class PairFlow(private val upstream: Flow<Result<MapInfo>>) :
    Flow<Pair<Result<MapInfo>, RepositoryState>> {
    override suspend fun collect(collector: FlowCollector<Pair<Result<MapInfo>, RepositoryState>>) {
        upstream.collect(PairCollector(collector))
    }
}
