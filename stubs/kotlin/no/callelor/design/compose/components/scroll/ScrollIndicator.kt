/* Stand-in for the design system's scroll indicator: a vertical scrollbar over the scrolled content. */
package no.callelor.design.compose.components.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.VerticalScrollbar
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ScrollIndicator(modifier: Modifier, scrollState: ScrollState) =
    VerticalScrollbar(rememberScrollbarAdapter(scrollState), modifier)
