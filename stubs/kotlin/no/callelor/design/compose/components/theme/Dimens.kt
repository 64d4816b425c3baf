/* Stand-in for the design system's theme measures that the panes use. */
package no.callelor.design.compose.components.theme

import androidx.compose.ui.unit.dp

object Dimens {
    val contentPadding = 12.dp
}
