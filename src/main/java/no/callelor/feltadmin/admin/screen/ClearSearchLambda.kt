/*
 * Wraps a repository so callers can clear the organisation search by invoking this object as a
 * suspending function.
 */
package no.callelor.feltadmin.admin.screen

import no.callelor.feltadmin.search.repository.SearchDropDownRepository
import no.callelor.feltadmin.search.state.ClearOrgSearch

internal class ClearSearchLambda(
    private val repository: SearchDropDownRepository
) {
    suspend operator fun invoke() {
        repository.handleIntent(ClearOrgSearch)
    }
}
