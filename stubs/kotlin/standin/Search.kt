/*
 * Stand-in for the native Go library's search of the job forms and the job list ("DetailsSearch").
 * The contractor modes search the seed's organisations: those whose number or name holds the
 * typed text, in any case, each as its name with the organisation number as its id. The stand-in
 * has no contractor teams or plant storages to search, so their modes find nothing.
 */
package standin

import no.callelor.feltadmin.messages.DetailsSearchRequest
import no.callelor.feltadmin.messages.DetailsSearchResponse
import no.callelor.feltadmin.messages.DetailsSearchResponseResult
import no.callelor.feltadmin.messages.SearchMode

internal class Search(private val store: () -> Store) {
    fun detailsSearch(bytes: ByteArray): DetailsSearchResponse {
        val request = DetailsSearchRequest.ADAPTER.decode(bytes)
        val text = request.userInput.trim()
        val results = when (request.searchMode) {
            SearchMode.Contractor, SearchMode.ContractorWithJobs -> store().rows("organisation")
                .filter { (number, name) -> number.contains(text, ignoreCase = true) || name.contains(text, ignoreCase = true) }
                .map { (number, name) -> DetailsSearchResponseResult(displayValue = name, id = number) }
            SearchMode.ContractorTeam, SearchMode.PlantStorage -> emptyList()
        }
        return DetailsSearchResponse(results = results)
    }
}
