/* Stand-in for the maker's UI library: the padding around a screen's content, less on a compact window. */
package no.callelor.shared.ui.compose.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

fun contentPadding(isCompact: Boolean): PaddingValues = PaddingValues(if (isCompact) 0.dp else 8.dp)
