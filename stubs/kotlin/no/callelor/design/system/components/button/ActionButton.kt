/* Stand-in for the design system's action button: a full-width text button with a test tag. */
package no.callelor.design.system.components.button

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
fun ActionButton(modifier: Modifier, gsText: String, testTag: String, visible: Boolean, onClick: () -> Unit) {
    if (visible) TextButton(onClick = onClick, modifier = modifier.testTag(testTag)) { Text(gsText) }
}
