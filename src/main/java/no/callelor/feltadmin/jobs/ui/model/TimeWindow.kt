/*
 * Time-window picker item with its choices; loading defaults to false.
 */
package no.callelor.feltadmin.jobs.ui.model

data class TimeWindow(
    val header: String,
    val selectedWindow: TimeWindowEntry,
    val windows: List<TimeWindowEntry>,
    val enabled: Boolean,
    val loading: Boolean = false
) : JobUiItem()
