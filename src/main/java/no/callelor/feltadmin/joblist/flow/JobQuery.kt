/*
 * What the job list's table is loaded for: the time window and the search text.
 */
package no.callelor.feltadmin.joblist.flow

import no.callelor.feltadmin.jobs.ui.model.RepositoryState

data class JobQuery(val filter: RepositoryState, val search: String)
