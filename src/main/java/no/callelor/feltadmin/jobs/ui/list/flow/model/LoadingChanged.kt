/*
 * Sets the table's loading flag.
 */
package no.callelor.feltadmin.jobs.ui.list.flow.model

import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry

data class LoadingChanged(val loading: Boolean) : ColumnHeaderEntry()
