/*
 * Turns a search result and a search mode into one display group made of a localized header, a
 * localized title and a content section. The header text depends on the mode, and the title is the
 * same for every mode. The section depends on the result state: an error model on failure, a
 * default ConnectionConfig while loading, a list of id and name items on success, or a localized
 * no-results message when a success has no rows.
 */
package no.callelor.feltadmin.search.state

import resources.LayerMessages
import resources.MessageKeyDomain
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.EmptyResult
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.common.model.data.DataSource
import no.callelor.errors.ErrorMessages
import no.callelor.feltadmin.messages.DetailsSearchResponse
import no.callelor.feltadmin.messages.SearchMode
import resources.ActionKeys
import resources.CommandKeys
import resources.contractor
import resources.contractorTeam
import resources.noResults
import resources.plantStorage
import resources.searchTitle

class OrgSearchRepository(
    private val api: DataSource,
) {
    suspend fun loadResults(
        s: Result<DetailsSearchResponse>,
        type: SearchMode,
    ): ItemGroup {
        val header =
            when (type) {
                SearchMode.Contractor -> api.getString(CommandKeys.contractor(ActionKeys))
                SearchMode.ContractorTeam -> api.getString(CommandKeys.contractorTeam(ActionKeys))
                SearchMode.PlantStorage -> api.getString(CommandKeys.plantStorage(ActionKeys))
                // ContractorWithJobs reuses the plain contractor header text.
                SearchMode.ContractorWithJobs -> api.getString(CommandKeys.contractor(ActionKeys))
            }

        val title = OrgSearchHeader(api.getString(LayerMessages.searchTitle(MessageKeyDomain)))

        val section: DetailModel<*> =
            when (s) {
                is Failure -> ErrorMessages.errorModel(s.error)
                is Loading -> ConnectionConfig()
                is Success -> {
                    val response = s.data

                    // An empty results list still counts as a success, but it maps to an
                    // EmptyResult message rather than to an empty ContentState.
                    if (response.results.isNotEmpty()) {
                        val items = response.results

                        // Only the id and name are kept from each result.
                        val model =
                            items.map { item ->
                                OrgSearchItem(item.id, item.displayValue)
                            }

                        ContentState(model)
                    } else {
                        EmptyResult(
                            api.getString(LayerMessages.noResults(MessageKeyDomain)),
                        )
                    }
                }
            }

        return ItemGroup(header, title, section)
    }
}
