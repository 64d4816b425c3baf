/*
 * Stand-in for the maker's design system: a whole screen for a screen state (progress while it
 * loads, the text of an empty or failed state, else the content), and a section's header text.
 */
package no.callelor.design.ui.components.layout.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.DetailModel
import no.callelor.core.ui.compose.layout.sheet.Sheet

@Composable
fun StateScreen(state: DetailModel<*>, content: @Composable () -> Unit) = Sheet(state, content)

@Composable
fun SectionHeader(text: String) {
    Text(text, Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.titleSmall)
}
