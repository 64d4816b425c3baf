/*
 * Pixel width of one labelled column; the private type still counts in equals.
 */
package no.callelor.feltadmin.datasources.tablecache

data class ColumnWidthPixels(
    private val type: ChartType,
    val label: String,
    val pixelWidth: Float
)
