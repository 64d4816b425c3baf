/*
 * What the organisation picker of the admin users screen asks for: a new search text, which
 * waits for a quiet period before it is handled, or a navigation.
 */
package no.callelor.feltadmin.navigation.search

sealed class AdminUsersIntent {
    /** Debounced intents are queued and handled only after a quiet period. */
    open val isDebounced: Boolean get() = false
}

/** The search text as typed. */
data class SearchQueryEvent(val query: String) : AdminUsersIntent() {
    override val isDebounced: Boolean get() = true
}

/** An intent that leads away from the picker ([NavigateTo]). */
sealed class ChildFeature : AdminUsersIntent()
