/* Stand-in for the design system's fade at the scrolled-off edges; the stand-in leaves the content as it is. */
package no.callelor.design.compose.components.util

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier

fun Modifier.scrollFade(scrollState: ScrollState): Modifier = this
