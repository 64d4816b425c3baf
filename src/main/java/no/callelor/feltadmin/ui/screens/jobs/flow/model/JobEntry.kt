/*
 * An entry of the job list drawn as a row, with whether it is selected or highlighted and the
 * event of choosing it.
 */
package no.callelor.feltadmin.ui.screens.jobs.flow.model

data class JobEntry(val isSelected: Boolean, val isHighlighted: Boolean, val action: JobEntryAction?)

/** What choosing an entry does: the time window it sets, where it sets one. */
data class JobEntryAction(val stateIntent: SetRepositoryState?)
