package no.callelor.feltadmin.table.model

/**
 *
 * Can hold data for sorting
 */
data class Header(
    val label: String,
    val isSorted: Boolean,
    val sortAction: ColumnSpec?,
    val type: ColumnType2 = ColumnType2.Normal,
    val storedWidth: Float? = null,
    val useSmallDefaultWidht: Boolean = false,
    val originalGoIndex: Int
)
