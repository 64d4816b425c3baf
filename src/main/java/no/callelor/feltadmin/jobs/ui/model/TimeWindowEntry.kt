/*
 * A time window of the time window menu, and the event of choosing it.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.feltadmin.jobs.ui.list.flow.model.FilterSelected

data class TimeWindowEntry(val name: String, val action: FilterSelected)
