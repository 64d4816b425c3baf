/*
 * What the job list's table is loaded for: the time window, the search text and the current
 * organisation, whose number goes into the table's cache key.
 */
package no.callelor.feltadmin.joblist.flow

import no.callelor.feltadmin.datasources.loading.CurrentOrganisation
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationState
import no.callelor.feltadmin.jobs.ui.model.RepositoryState

data class JobQuery(val filter: RepositoryState, val search: String, val organisation: CurrentOrganisationState) {
    /** The current organisation's number; null while none is chosen. */
    val orgNum: String? get() = (organisation as? CurrentOrganisation)?.current?.orgNum
}
