/* Stand-in for the maker's design system: the padding at a pane's end and bottom, larger in the active pane. */
package no.callelor.design.system.compose.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun contentPadding(isActive: Boolean): Dp = if (isActive) 16.dp else 8.dp
