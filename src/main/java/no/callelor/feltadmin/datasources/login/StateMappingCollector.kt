/*
 * Converts each ShowState into the matching LoginState and passes it downstream. The when has no
 * else branch, so a new ShowState type needs a branch here.
 */
package no.callelor.feltadmin.datasources.login

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.login.LoginState

class StateMappingCollector(private val downstream: FlowCollector<LoginState>) : FlowCollector<ShowState> {
    override suspend fun emit(value: ShowState) {
        val mapped = when (value) {
            is HiddenState, is LoadingState -> LoginState.Hidden
            is ShownState -> LoginState.Shown(
                value.mobileNumber,
                value.email,
                value.firstName,
                value.lastName,
            )
            is NotLoggedIn -> LoginState.NotLoggedIn(value.errorMessage)
            is ErrorState -> LoginState.Error(value.message)
        }
        // Emits in the same coroutine, so a slow downstream collector also holds up collection of
        // the upstream flow.
        downstream.emit(mapped)
    }
}
