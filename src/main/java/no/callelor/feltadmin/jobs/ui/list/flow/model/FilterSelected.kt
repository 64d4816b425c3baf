/*
 * A time window was chosen.
 */
package no.callelor.feltadmin.jobs.ui.list.flow.model

import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry
import no.callelor.feltadmin.jobs.ui.model.RepositoryState

/**
 * ItemResolver builds one per RepositoryState and selects the one whose state matches the chosen
 * window.
 */
data class FilterSelected(val state: RepositoryState) : ColumnHeaderEntry()
