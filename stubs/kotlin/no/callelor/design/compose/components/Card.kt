/* Stand-in for the design system's pane card: the content on a filled surface, drawn only while visible. */
package no.callelor.design.compose.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun Card(visible: Boolean, containerColor: Color, enabled: Boolean, content: @Composable () -> Unit) {
    if (visible) Surface(Modifier.fillMaxSize(), color = containerColor) { content() }
}
