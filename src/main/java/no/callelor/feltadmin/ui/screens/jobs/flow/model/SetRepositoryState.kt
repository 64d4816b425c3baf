/*
 * Sets the job list's time window from a chosen entry; null clears it.
 */
package no.callelor.feltadmin.ui.screens.jobs.flow.model

import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry
import no.callelor.feltadmin.jobs.ui.model.RepositoryState

data class SetRepositoryState(val state: RepositoryState?) : ColumnHeaderEntry()
