/* Stand-in for the design system's focus helper: Enter or Escape in a field lets go of its focus. */
package no.callelor.design.system.components.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type

fun Modifier.withFocusManager(focusManager: FocusManager): Modifier = onPreviewKeyEvent { event ->
    val release = event.type == KeyEventType.KeyDown && (event.key == Key.Enter || event.key == Key.Escape)
    if (release) focusManager.clearFocus()
    release
}
