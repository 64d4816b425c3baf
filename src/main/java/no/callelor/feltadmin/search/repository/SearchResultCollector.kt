/*
 * Maps each remote search Result into a ContentState by passing it and the search mode to the
 * repository's dataSource.loadResults, then forwards that state downstream.
 */
package no.callelor.feltadmin.search.repository

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ContentState
import no.callelor.common.model.Result
import no.callelor.feltadmin.messages.DetailsSearchResponse
import no.callelor.feltadmin.messages.SearchMode
import no.callelor.feltadmin.search.state.ItemGroup

internal class SearchResultCollector(
    private val downstream: FlowCollector<ContentState<ItemGroup>>,
    private val repository: SearchDropDownRepository,
    private val searchMode: SearchMode
) : FlowCollector<Result<DetailsSearchResponse>> {

    /**
     * Runs once per upstream value and hands the Result to loadResults unchanged, so loadResults
     * receives failures as well.
     */
    override suspend fun emit(value: Result<DetailsSearchResponse>) {
        downstream.emit(
            ContentState(repository.dataSource.loadResults(value, searchMode))
        )
    }
}
