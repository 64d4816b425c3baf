/*
 * Raw callback values pass through IntentMapFlow and TimeoutFilterFlow's collection check, then a
 * 60-second debounce, before the table refreshes.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource

internal class TableUpdateLambda(private val goCallbackFlow: CallbackFlowSource, private val owner: ActionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val source = goCallbackFlow.flow
        val intentMap = IntentMapFlow(source)
        val timeout = TimeoutFilterFlow(intentMap, owner)
        // A refresh runs 60 s after the last accepted update, so updates arriving every 30 s keep
        // postponing it.
        timeout.debounce(60000L).collect(TableRefreshCollector(owner))
    }
}
