/*
 * The calls that AdminContent makes on its SearchDropDownRepository: the item group of a search
 * mode for the latest query, a new query, and clearing the query (through ClearSearchLambda).
 */
package no.callelor.feltadmin.admin.screen

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.DetailModel
import no.callelor.feltadmin.messages.SearchMode
import no.callelor.feltadmin.search.repository.SearchDropDownRepository
import no.callelor.feltadmin.search.state.ItemGroup
import no.callelor.feltadmin.search.state.SearchOrg

/** The item group of the search mode, searched again for every new query. */
fun SearchDropDownRepository.observeItems(mode: SearchMode): Flow<DetailModel<ItemGroup>> = search(mode)

/** Searches for the query. */
suspend fun SearchDropDownRepository.loadItems(query: String) = handleIntent(SearchOrg(query))

/** Clears the query, so that the next search is for everything. */
suspend fun SearchDropDownRepository.clear() = ClearSearchLambda(this)()
