/*
 * Turns search intents into a stream of grouped search results. handleIntent writes the query into
 * a shared state flow. Each flow returned by search re-runs the remote search for the latest query
 * and sends every result through SearchResultFlow into the OrgSearchRepository's item groups. An
 * error is logged and reported, and it ends that flow.
 */
package no.callelor.feltadmin.search.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.Logger
import no.callelor.common.model.DetailModel
import no.callelor.feltadmin.datasources.priority.KulturSearchDataSource as SearchDataSource
import no.callelor.feltadmin.messages.SearchMode
import no.callelor.feltadmin.search.state.ClearOrgSearch
import no.callelor.feltadmin.search.state.ItemGroup
import no.callelor.feltadmin.search.state.OrgSearchIntent
import no.callelor.feltadmin.search.state.OrgSearchRepository
import no.callelor.feltadmin.search.state.SearchOrg
import no.callelor.reporting.reportToFirebase

class SearchDropDownRepository(
    internal val dataSource: OrgSearchRepository,
    private val remoteSource: SearchDataSource
) {
    private val tag = "SearchDropDownRepository"
    /**
     * Starts empty, and StateFlow drops an emit equal to the current value, so sending the same
     * query twice runs only one search.
     */
    private val queryState = MutableStateFlow("")

    fun search(searchMode: SearchMode): Flow<DetailModel<ItemGroup>> {
        // flatMapLatest cancels a remote search that is still running when a newer query arrives,
        // so only results for the latest query reach collectors.
        val queryResults = queryState.flatMapLatest { query ->
            remoteSource.searchDetails(query, searchMode)
        }

        // catch emits nothing after logging, so a failure completes the returned flow and later
        // queries produce no more results on it.
        return SearchResultFlow(queryResults, this, searchMode)
            .catch { throwable ->
                Logger.error(tag, "Failed to get job detail", throwable)
                throwable.reportToFirebase()
            }
            .flowOn(Dispatchers.Default)
    }

    suspend fun handleIntent(intent: OrgSearchIntent) {
        Logger.debug(tag, "Intent: $intent")

        // ClearOrgSearch does not stop searching: the empty string becomes the next query passed
        // to the remote search.
        when (intent) {
            is ClearOrgSearch -> queryState.emit("")
            is SearchOrg -> queryState.emit(intent.query)
        }
    }
}
