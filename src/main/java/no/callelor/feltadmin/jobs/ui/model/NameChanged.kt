/*
 * A contractor organisation was picked, to prioritise its jobs.
 */
package no.callelor.feltadmin.jobs.ui.model

data class NameChanged(val orgNum: String) : ColumnHeaderEntry()
