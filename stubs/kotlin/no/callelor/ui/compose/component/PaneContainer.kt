/* Stand-in for the UI library's pane container: the pane's content, scrollable when asked. */
package no.callelor.ui.compose.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun PaneContainer(enabled: Boolean, modifier: Modifier, scrollable: Boolean, content: @Composable () -> Unit) {
    Box(if (scrollable) modifier.verticalScroll(rememberScrollState()) else modifier) { content() }
}
