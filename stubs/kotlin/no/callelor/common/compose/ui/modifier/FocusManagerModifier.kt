/*
 * Stand-in for the maker's common Compose library (no.callelor.common.compose.ui.modifier): a text
 * field that gives up its focus when Escape is pressed in it.
 */
package no.callelor.common.compose.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type

fun Modifier.withFocusManager(focusManager: FocusManager): Modifier = onPreviewKeyEvent { event ->
    (event.type == KeyEventType.KeyDown && event.key == Key.Escape).also { if (it) focusManager.clearFocus() }
}
