/* Stand-in for the maker's UI library: the spacing steps. */
package no.callelor.core.ui.compose.theme

import androidx.compose.ui.unit.dp

object Spacing {
    val medium = 16.dp
}
