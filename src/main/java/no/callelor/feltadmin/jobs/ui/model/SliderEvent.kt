/*
 * A column was resized to width pixels.
 */
package no.callelor.feltadmin.jobs.ui.model

data class SliderEvent(val column: String, val width: Float) : ColumnHeaderEntry()
