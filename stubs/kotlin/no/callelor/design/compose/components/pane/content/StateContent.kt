/*
 * Stand-in for the design system's pane content by state: PaneState holds the pane's data once
 * there is some (else it is loading, or its error's text), and StateContent shows the content only
 * then, else a spinner or the error.
 */
package no.callelor.design.compose.components.pane.content

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PaneState<out T>(val dataOrNull: T?, val error: String? = null) {
    /** The data; only read where there is some (inside StateContent). */
    val data: T get() = dataOrNull ?: throw IllegalStateException("no data")
}

@Composable
fun StateContent(state: PaneState<*>, content: @Composable () -> Unit) = when {
    state.dataOrNull != null -> content()
    state.error != null -> Text(state.error, Modifier.padding(12.dp))
    else -> CircularProgressIndicator(Modifier.padding(12.dp))
}
