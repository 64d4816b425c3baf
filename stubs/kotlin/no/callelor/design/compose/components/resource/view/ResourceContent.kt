/*
 * Stand-in for the design system's view of a loadable screen state: the content once it has
 * loaded, progress while it loads, and the message of an empty result or of a failure.
 */
package no.callelor.design.compose.components.resource.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.EmptyResult

@Composable
fun ResourceContent(state: DetailModel<*>, content: @Composable () -> Unit) {
    when (state) {
        is EmptyResult -> Message(state.message, MaterialTheme.colorScheme.onSurfaceVariant)
        is ContentState<*> -> content()
        is ErrorState -> Message(state.errorMessage ?: "", MaterialTheme.colorScheme.error)
        else -> Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

@Composable
private fun Message(text: String, color: androidx.compose.ui.graphics.Color) =
    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { Text(text, color = color) }
