/*
 * Renders one form input either as an editable outlined text field or, when the input is disabled
 * and no text field is forced, as a read-only display. Typed text is held in local state that
 * starts from input.value and is reset whenever that value changes. Each edit passes through
 * valueTransform, is reported to onValueChange only when validate accepts it, and is shown either
 * way. The Done keyboard action clears focus before calling onDone, and a FieldOverlay is stacked
 * over the field inside the same Box.
 */
package no.callelor.feltadmin.form.field.editor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import no.callelor.common.compose.ui.component.field.FieldOverlay
import no.callelor.common.compose.ui.modifier.withFocusManager
import no.callelor.feltadmin.form.element.Input
import no.callelor.feltadmin.form.element.ValueType

@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    input: Input,
    imeAction: ImeAction = ImeAction.Done,
    onDone: () -> Unit = {},
    lines: Int,
    valueTransform: (String) -> String = { it },
    validate: (String) -> Boolean = { true },
    forceTextField: Boolean = false,
    trailingContent: @Composable (() -> Unit)? = null,
    highlightReadOnly: Boolean,
    onValueChange: (String) -> Unit,
) {
    // Only whether an error exists is used here, for the isError styling; the message itself is
    // passed to FieldErrorText below.
    val hasError = input.error != null

    Box(modifier = modifier) {
        // When forceTextField is true, a disabled input still renders as a text field, which then
        // receives enabled = false.
        if (!input.enabled && !forceTextField) {
            ReadOnlyField(Modifier, input.label, input.value, highlightReadOnly)
        } else {
            val focusManager = LocalFocusManager.current
            // Only the Number type gets a numeric keyboard; every other value type falls back to
            // the text keyboard.
            val keyboardType = when (input.type) {
                ValueType.Number -> KeyboardType.Number
                else -> KeyboardType.Text
            }
            val capitalization = KeyboardCapitalization.Sentences

            // Keying remember on input.value discards local edits whenever the caller supplies a
            // different value; otherwise the field keeps what the user typed across
            // recompositions.
            val valueState = remember(input.value) { mutableStateOf(input.value.orEmpty()) }
            val value = valueState.value

            val textFieldModifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .withFocusManager(focusManager)

            val onValueChange1 = { it: String ->
                // The reported value and the shown text are both transformed once
                val filtered = valueTransform(it)
                if (validate(filtered)) {
                    onValueChange(filtered)
                }
                valueState.value = filtered
            }

            // When lines is greater than 1, the field gets a fixed 100 dp height; single-line
            // fields size to their content.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange1,
                modifier = textFieldModifier.then(
                    if (lines > 1) Modifier.height(100.dp) else Modifier
                ),
                enabled = input.enabled,
                label = {
                    Text(
                        text = input.label,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                trailingIcon = trailingContent,
                supportingText = {
                    FieldErrorText(Modifier, input.error)
                },
                isError = hasError,
                keyboardOptions = KeyboardOptions(
                    capitalization = capitalization,
                    keyboardType = keyboardType,
                    imeAction = imeAction,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager.clearFocus(true)
                        onDone()
                    },
                ),
                maxLines = lines,
                colors = OutlinedTextFieldDefaults.colors(),
            )
            // FieldOverlay is declared after the text field in the Box, so it is drawn on top of
            // it.
            FieldOverlay()
        }
    }
}
