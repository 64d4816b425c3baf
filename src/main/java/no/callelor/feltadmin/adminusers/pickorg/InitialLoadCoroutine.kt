/*
 * Reads the view model's intents stream, passes it with 500L to k.a, and hands each intent that
 * comes out to repository.handle.
 */
package no.callelor.feltadmin.adminusers.pickorg

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import no.callelor.feltadmin.navigation.search.AdminUsersIntent

// Debounces the queued intents before handling them
internal suspend fun OverviewViewModel.InitialLoadCoroutine() {
    val debounced = intents.debounce(500L)
    debounced.collect { intent: AdminUsersIntent -> repository.handleIntent(intent) }
}
