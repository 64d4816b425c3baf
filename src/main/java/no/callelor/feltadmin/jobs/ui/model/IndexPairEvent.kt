/*
 * Moves the row at first to second in a contractor's priority order.
 */
package no.callelor.feltadmin.jobs.ui.model

data class IndexPairEvent(val first: Int, val second: Int) : ColumnHeaderEntry()
