/* Stand-in for the maker's design system: the surface of a pane, scrolling its content when asked. */
package no.callelor.design.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PaneSurface(isRightPane: Boolean, scrollable: Boolean = false, content: @Composable () -> Unit) {
    Surface(Modifier.fillMaxSize(), tonalElevation = if (isRightPane) 1.dp else 0.dp) {
        Box(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier) { content() }
    }
}


