/*
 * Holds the state for picking an organization and routes user intents to repository. State comes
 * from repository.observeState(), passed through k.a on scope with an all-empty
 * AdminUsersPickOrgState as the starting value. Each intent is either handled right away or queued
 * on intents, a stream that the coroutine launched in init reads for as long as the view model
 * lives.
 */
package no.callelor.feltadmin.adminusers.pickorg

import androidx.lifecycle.ViewModel as R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.callelor.common.model.ConnectionConfig
import no.callelor.feltadmin.navigation.search.AdminUsersIntent
import no.callelor.feltadmin.navigation.search.AdminUsersPickOrgState

class OverviewViewModel(internal val repository: AdminUsersPickOrgRepository) : R() {
    // Intents that are handled only after a quiet period
    internal val intents: MutableSharedFlow<AdminUsersIntent> = MutableSharedFlow()
    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default
    private val _state: StateFlow<AdminUsersPickOrgState> = repository.observeState().stateIn(
        scope,
        SharingStarted.WhileSubscribed(5000L),
        AdminUsersPickOrgState("", "", "", "", "", ConnectionConfig())
    )

    init {
        // This is launched once per instance, so a single collector reads intents, and every
        // queued intent goes through it.
        scope.launch { InitialLoadCoroutine() }
    }

    fun getState(): StateFlow<AdminUsersPickOrgState> {
        return this._state
    }

    fun handleIntent(intent: AdminUsersIntent) {
        // Each call launches its own coroutine on scope, so the routing in IntentHandlerCoroutine
        // runs apart from the caller.
        scope.launch { IntentHandlerCoroutine(intent) }
    }

    companion object
}
