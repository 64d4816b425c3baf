/*
 * Stand-in for the native Go library's search of the job forms and the job list ("DetailsSearch").
 * The contractor modes search the seed's organisations: those whose number or name holds the
 * typed text, in any case, each as its name with the organisation number as its id. The team mode
 * finds the current organisation's machine teams (as administration keeps them), the plant-storage
 * mode the current organisation's plant storages (seed `plant-storage` rows), by name.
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
            SearchMode.ContractorTeam -> Administration(store).teams().machineTeams
                .filter { it.orgNum == orgNum() && it.machineTeamName.contains(text, ignoreCase = true) }
                .map { DetailsSearchResponseResult(displayValue = it.machineTeamName, id = it.id.toString()) }
            SearchMode.PlantStorage -> store().rows("plant-storage")
                .filter { (_, name, org) -> org == orgNum() && name.contains(text, ignoreCase = true) }
                .map { (id, name) -> DetailsSearchResponseResult(displayValue = name, id = id) }
        }
        return DetailsSearchResponse(results = results)
    }

    private fun orgNum() = Accounts(store).currentOrganisation().orgnum
}
