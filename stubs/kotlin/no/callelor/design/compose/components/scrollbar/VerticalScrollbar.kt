/* Stand-in for the design system's vertical scrollbar over a scroll state (Compose Desktop's own). */
package no.callelor.design.compose.components.scrollbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun VerticalScrollbar(modifier: Modifier, state: ScrollState) =
    androidx.compose.foundation.VerticalScrollbar(rememberScrollbarAdapter(state), modifier)
