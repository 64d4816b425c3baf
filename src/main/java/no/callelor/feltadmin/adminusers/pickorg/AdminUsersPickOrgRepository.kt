/*
 * Turns the user's search text and the data source's org list stream into pick-org screen states,
 * and routes screen intents. handleIntent writes queries into queryState, which observeState
 * combines with the list. Each new query or list emission therefore produces a new state.
 * Navigation intents bypass the state and go straight to the session navigator.
 */
package no.callelor.feltadmin.adminusers.pickorg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import no.callelor.common.Logger
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Success
import no.callelor.common.model.session.SessionState
import no.callelor.errors.toErrorState
import no.callelor.feltadmin.datasources.adminusers.AdminUsersDataSource
import no.callelor.feltadmin.navigation.search.AdminUsersIntent
import no.callelor.feltadmin.navigation.search.AdminUsersPickOrgState
import no.callelor.feltadmin.navigation.search.NavigateTo
import no.callelor.feltadmin.navigation.search.SearchHandler
import no.callelor.feltadmin.navigation.search.SearchQueryEvent

/**
 * Combines the current search query with the org list and maps both to the state of the
 * pick-org screen.
 */
class AdminUsersPickOrgRepository(
    private val repository: AdminUsersDataSource,
    private val contractorRepository: SearchHandler,
    private val navigator: SessionState
) {

    /**
     * Starts empty, so the first state uses an empty query. StateFlow drops a repeated identical
     * query, so it triggers no new search.
     */
    private val queryState: MutableStateFlow<String> = MutableStateFlow("")
    private val TAG = "AdminUsersPickOrgRepository"

    fun observeState(): Flow<AdminUsersPickOrgState> {
        // combine emits nothing until both flows have produced a value. Only Success runs the
        // search over the list. Failure passes an error state with the query, and Loading passes a
        // default ConnectionConfig.
        return combine(
            queryState,
            repository.observeSavedCount()
        ) { query, list ->
            when (list) {
                is Failure -> contractorRepository.loadDetails(
                    query, list.error.toErrorState())

                is Loading ->
                    contractorRepository.loadDetails(query, ConnectionConfig())

                is Success ->
                    contractorRepository.loadDetails(
                        query, contractorRepository.search(query, list.data)
                    )
            }
        }
    }

    suspend fun handleIntent(intent: AdminUsersIntent) {
        Logger.log(TAG, "Intent: $intent")
        // Every intent is logged first, including the raw query text.
        when (intent) {
            is SearchQueryEvent -> queryState.emit(intent.query)
            is NavigateTo -> navigator.navigate(intent.destination)
        }
    }
}
