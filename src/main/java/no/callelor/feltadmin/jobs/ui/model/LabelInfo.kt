/*
 * The search field: its label, its text, and whether it is shown and can be edited.
 */
package no.callelor.feltadmin.jobs.ui.model

data class LabelInfo(val label: String, val value: String, val visible: Boolean, val enabled: Boolean)
