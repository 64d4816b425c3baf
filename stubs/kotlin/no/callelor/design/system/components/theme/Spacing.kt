/* Stand-in for the design system's spacing: a header's height and a pane's side padding. */
package no.callelor.design.system.components.theme

import androidx.compose.ui.unit.dp

object Spacing {
    val headerHeight = 56.dp
    val contentPadding = 8.dp
}
