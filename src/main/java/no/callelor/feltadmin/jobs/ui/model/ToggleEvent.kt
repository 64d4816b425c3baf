/*
 * A column's show/hide choice: enabled hides the column with the label key, otherwise it is shown.
 */
package no.callelor.feltadmin.jobs.ui.model

data class ToggleEvent(val key: String, val enabled: Boolean) : ColumnHeaderEntry()
