/*
 * Holds the state for picking an organization and routes user intents to repository. State comes
 * from repository.observeState(), passed through k.a on scope with an all-empty
 * AdminUsersPickOrgState as the starting value. Each intent is either handled right away or queued
 * on intents, a stream that the coroutine launched in init reads for as long as the view model
 * lives.
 */
package no.callelor.feltadmin.adminusers.pickorg

import androidx.lifecycle.R
import androidx.lifecycle.S
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.K
import kotlinx.coroutines.a.aK
import kotlinx.coroutines.a.aU
import kotlinx.coroutines.a.aY
import kotlinx.coroutines.a.aZ
import kotlinx.coroutines.a.bi
import kotlinx.coroutines.a.k
import kotlinx.coroutines.ad
import kotlinx.coroutines.e_2
import no.callelor.common.model.ConnectionConfig
import no.callelor.feltadmin.navigation.search.AdminUsersIntent
import no.callelor.feltadmin.navigation.search.AdminUsersPickOrgState

class OverviewViewModel(internal val repository: AdminUsersPickOrgViewModel) : R() {
    // Intents that are handled only after a quiet period
    internal val intents: aK<AdminUsersIntent> = aU.a(0, 0, null, 7)
    private val scope: CoroutineScope = K.a(S.a(this), ad.a())
    private val _state: bi<AdminUsersPickOrgState> = k.a(
        repository.observeState(),
        scope,
        aZ.a(aY.a, 5000L, 0L, 2),
        AdminUsersPickOrgState("", "", "", "", "", ConnectionConfig())
    )

    init {
        // This is launched once per instance, so a single collector reads intents, and every
        // queued intent goes through it.
        e_2.a(scope, null, null, { InitialLoadCoroutine() }, 3, null)
    }

    fun getState(): bi<AdminUsersPickOrgState> {
        return this._state
    }

    fun handleIntent(intent: AdminUsersIntent) {
        // Each call launches its own coroutine on scope, so the routing in IntentHandlerCoroutine
        // runs apart from the caller.
        e_2.a(scope, null, null, { IntentHandlerCoroutine(intent) }, 3, null)
    }

    companion object
}
