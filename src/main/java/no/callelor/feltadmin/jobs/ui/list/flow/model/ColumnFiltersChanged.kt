/*
 * Several column filters changed at once.
 */
package no.callelor.feltadmin.jobs.ui.list.flow.model

import no.callelor.feltadmin.jobs.ui.model.ColumnFilter
import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry

data class ColumnFiltersChanged(val filters: List<ColumnFilter>) : ColumnHeaderEntry()
