/*
 * Renders one fixed-size, single-line editable cell with a bottom border. The cell shows the
 * caller's label until the user focuses it. Typed text is kept in local state and reported through
 * onTextChanged. The focus flag decides whether a new label from the caller may overwrite that
 * text. Optional content is drawn in the same box after the field.
 */
package no.callelor.feltadmin.ui.status

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.callelor.design.system.components.focus.withFocusManager
import no.callelor.design.ui.components.dimens.Dimens as Dimensions
import no.callelor.design.system.components.theme.InputDefaults
import no.callelor.design.ui.components.border.BorderSide as Border
import no.callelor.design.ui.components.border.sideBorders

@Composable
fun TextFieldRow(
    label: String,
    width: Dp,
    height: Dp = TableDefaults.headerHeight,
    content: (@Composable BoxScope.() -> Unit)? = null,
    onTextChanged: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .sideBorders(bottom = Border(Dimensions.borderWidth, MaterialTheme.colorScheme.outlineVariant)),
        contentAlignment = Alignment.CenterStart
    ) {
        // Written by onFocusChanged below. While it is true, label changes from the caller are
        // ignored, so a recomposition during typing cannot replace what the user is entering.
        var isFocused by remember { mutableStateOf(value = false) }
        val focusManager = LocalFocusManager.current
        // Seeded from label only on first composition. remember keeps typed text across
        // recompositions, and the check below resyncs it once focus is gone.
        val text = remember { mutableStateOf(value = label) }

        // Follow external changes to the text unless the field is being edited
        if (!isFocused && text.value != label) {
            // Writing state during composition schedules another pass. On that pass the texts
            // match, so the condition is false and it settles. For example, if label changes from
            // "A" to "B" while unfocused, text becomes "B" once.
            text.value = label
        }

        // The keystroke updates local text before calling onTextChanged. The field therefore shows
        // the new value even before the caller passes back a matching label.
        TextField(
            modifier = Modifier
                .padding(start = 4.dp, end = 4.dp, top = 2.dp, bottom = 4.dp)
                .onFocusChanged {
                    isFocused = it.isFocused
                }
                .withFocusManager(focusManager),
            value = text.value,
            textStyle = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium),
            colors = InputDefaults.textFieldColors,
            onValueChange = {
                text.value = it
                onTextChanged(it)
            },
            maxLines = 1
        )
        // Drawn after the TextField inside the same Box, so it stacks above the field. It uses
        // CenterStart alignment unless the content aligns itself.
        content?.invoke(this)
    }
}
