/*
 * Forwards each emitted value downstream, paired with the fixed state RepositoryState.ALL.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Result
import no.callelor.feltadmin.jobs.ui.model.RepositoryState
import no.callelor.feltadmin.messages.MapInfo

class PairCollector<T>(private val downstream: FlowCollector<Pair<Result<MapInfo>, RepositoryState>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Generics are erased, so the cast checks only the Result class, and a non-Result value
        // throws ClassCastException.
        downstream.emit(value as Result<MapInfo> to RepositoryState.ALL)
    }
}
