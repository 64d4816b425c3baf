/*
 * Reads the view model's intents stream, passes it with 500L to k.a, and hands each intent that
 * comes out to repository.handle.
 */
package no.callelor.feltadmin.adminusers.pickorg

import kotlinx.coroutines.a.k
import no.callelor.feltadmin.navigation.search.AdminUsersIntent

// Debounces the queued intents before handling them
internal suspend fun OverviewViewModel.InitialLoadCoroutine() {
    val debounced = k.a(intents, 500L)
    k.a(debounced) { intent: AdminUsersIntent -> repository.handle(intent) }
}
