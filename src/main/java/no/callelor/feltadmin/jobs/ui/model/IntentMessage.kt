/*
 * The search field's text changed.
 */
package no.callelor.feltadmin.jobs.ui.model

data class IntentMessage(val text: String) : ColumnHeaderEntry()
