/* Stand-in for the UI library's action button: a full-width button with its text. */
package no.callelor.ui.compose.component.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ActionButton(onClick: () -> Unit, enabled: Boolean, buttonText: String) {
    Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth().padding(8.dp)) { Text(buttonText) }
}
