/*
 * Picks a route for one intent: those marked isDebounced are queued on intents, and all others are
 * handled at once.
 */
package no.callelor.feltadmin.adminusers.pickorg

import no.callelor.feltadmin.navigation.search.AdminUsersIntent

internal suspend fun OverviewViewModel.IntentHandlerCoroutine(intent: AdminUsersIntent) {
    if (intent.isDebounced) {
        intents.emit(intent)
    } else {
        repository.handleIntent(intent)
    }
}
