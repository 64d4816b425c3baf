/*
 * Adapts a flow of remote search results into ContentState item groups. It collects upstream
 * through a new SearchResultCollector on each collect, so every collection runs upstream afresh.
 */
package no.callelor.feltadmin.search.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ContentState
import no.callelor.common.model.Result
import no.callelor.feltadmin.messages.DetailsSearchResponse
import no.callelor.feltadmin.messages.SearchMode
import no.callelor.feltadmin.search.state.ItemGroup

internal class SearchResultFlow(
    private val upstream: Flow<Result<DetailsSearchResponse>>,
    private val repository: SearchDropDownRepository,
    private val searchMode: SearchMode
) : Flow<ContentState<ItemGroup>> {

    /**
     * Suspends until upstream completes or fails, and each value reaches the downstream collector
     * only through the collector's emit.
     */
    override suspend fun collect(collector: FlowCollector<ContentState<ItemGroup>>) {
        upstream.collect(
            SearchResultCollector(
                downstream = collector,
                repository = repository,
                searchMode = searchMode
            )
        )
    }
}
