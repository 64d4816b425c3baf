/* Stand-in for the design system's pane surface: a surface that shows its top content while visible, with a line at its side when asked. */
package no.callelor.design.compose.components

import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PaneSurface(isVisible: Boolean, modifier: Modifier, isLine: Boolean, topContent: @Composable () -> Unit) {
    if (!isVisible) return
    Surface(if (isLine) modifier.border(1.dp, MaterialTheme.colorScheme.outlineVariant) else modifier) { topContent() }
}
