/* Stand-in for the maker's file viewers: their shared title bar, with "e-mail", "open" and close buttons. */
package no.callelor.feature.files

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
internal fun FileViewerBar(title: String, showActions: Boolean, onSend: () -> Unit, onView: () -> Unit, onClose: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f).padding(8.dp), style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        if (showActions) {
            TextButton(onClick = onSend) { Text("E-post") }
            TextButton(onClick = onView) { Text("Åpne") }
        }
        TextButton(onClick = onClose) { Text("Lukk") }
    }
}
