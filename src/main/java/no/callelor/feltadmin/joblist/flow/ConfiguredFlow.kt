/*
 * Like PairFlow, except that the state paired with each upstream result comes from the JobRequest
 * given at construction. Each collect re-collects the upstream through a fresh ConfiguredCollector
 * that shares that config.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Result
import no.callelor.feltadmin.jobs.ui.model.RepositoryState
import no.callelor.feltadmin.messages.MapInfo

class ConfiguredFlow(private val upstream: Flow<Result<MapInfo>>, private val config: JobRequest) :
    Flow<Pair<Result<MapInfo>, RepositoryState>> {
    override suspend fun collect(collector: FlowCollector<Pair<Result<MapInfo>, RepositoryState>>) {
        upstream.collect(ConfiguredCollector(collector, config))
    }
}
