/*
 * A row of the column-width store: a column's label and its width in pixels.
 */
package no.callelor.feltadmin.model

data class DataPoint(val label: String, val width: Double)
