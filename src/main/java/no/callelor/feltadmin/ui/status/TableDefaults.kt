/*
 * The table's measures that its header pieces share: the height of a header or filter cell, and
 * the narrowest and widest a column may be dragged to.
 */
package no.callelor.feltadmin.ui.status

import androidx.compose.ui.unit.dp

object TableDefaults {
    val headerHeight = 56.dp
    val minColumnWidth = 48.dp
    val maxColumnWidth = 800.dp
}
