/*
 * Turns a ShowState flow into a LoginState flow by wrapping each collector, so the mapping runs
 * separately for every collection.
 */
package no.callelor.feltadmin.datasources.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.login.LoginState

class MappedStateFlow(private val upstream: Flow<ShowState>) : Flow<LoginState> {
    override suspend fun collect(collector: FlowCollector<LoginState>) {
        upstream.collect(StateMappingCollector(collector))
    }
}
