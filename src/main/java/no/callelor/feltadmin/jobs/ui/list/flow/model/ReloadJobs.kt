/*
 * Leaves the priority mode for the ordinary job list.
 */
package no.callelor.feltadmin.jobs.ui.list.flow.model

import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry

data object ReloadJobs : ColumnHeaderEntry()
