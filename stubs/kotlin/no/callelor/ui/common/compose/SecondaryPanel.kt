/* Stand-in for the maker's UI library: the side panel beside a list; it shows its content while expanded. */
package no.callelor.ui.common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The library reopens a panel that was closed by a swipe when [handleSecondaryReopen]; the stand-in has no swipe. */
@Composable
fun SecondaryPanel(
    secondaryExpanded: Boolean,
    modifier: Modifier = Modifier,
    handleSecondaryReopen: Boolean = false,
    content: @Composable () -> Unit,
) {
    if (secondaryExpanded) Box(modifier) { content() }
}
