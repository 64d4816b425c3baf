/*
 * In the priority mode, another job type was chosen, by its sub-collection.
 */
package no.callelor.feltadmin.jobs.ui.list.flow.model

import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry

data class UpdateJob(val subCollection: String) : ColumnHeaderEntry()
