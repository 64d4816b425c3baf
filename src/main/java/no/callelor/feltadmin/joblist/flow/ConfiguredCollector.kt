/*
 * Pairs each value with a state read from its JobRequest.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Result
import no.callelor.feltadmin.jobs.ui.model.RepositoryState
import no.callelor.feltadmin.messages.MapInfo

class ConfiguredCollector<T>(
    private val downstream: FlowCollector<Pair<Result<MapInfo>, RepositoryState>>,
    private val config: JobRequest
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // state() is called again for every value, and config must be a SilviJobRequest and value
        // a Result, or the casts throw ClassCastException.
        downstream.emit(value as Result<MapInfo> to (config as SilviJobRequest).state())
    }
}
