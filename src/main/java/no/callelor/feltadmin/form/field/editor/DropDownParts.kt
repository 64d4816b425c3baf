/*
 * The pieces that ItemListPanel draws: the names it reads of a DropDownOption (title, subtitle,
 * selected, enabled), the free-text field (SearchField with a trailing menu button), the button
 * that shows the chosen value and opens the menu, and the menu's icon button.
 */
package no.callelor.feltadmin.form.field.editor

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.feltadmin.form.element.DropDownOption
import no.callelor.feltadmin.form.element.Input
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

val DropDownOption.title: String get() = label

/** The option's second line: why it is disabled, when it is. */
val DropDownOption.subtitle: String get() = typeLabel

val DropDownOption.selected: Boolean get() = isSelected

val DropDownOption.enabled: Boolean get() = active

/**
 * A drop-down's free-text field: each edit goes to [onUpdateValue]. The input's error is shown as
 * SearchField shows it ([showValidation] is not read), and there is no clear mark ([clearVisible]).
 */
@Composable
fun SearchField(
    modifier: Modifier,
    input: Input,
    maxLines: Int,
    showValidation: Boolean,
    trailingIcon: @Composable () -> Unit,
    clearVisible: Boolean,
    onUpdateValue: (String) -> Unit,
) = SearchField(
    modifier = modifier,
    input = input,
    lines = maxLines,
    trailingContent = trailingIcon,
    highlightReadOnly = false,
    onValueChange = onUpdateValue,
)

/** The chosen value (with its field's title) as a button; the [icon] is shown when [showIcon]. */
@Composable
fun ItemFlagButton(modifier: Modifier, input: Input, icon: DrawableResource, showIcon: Boolean, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = input.enabled) {
        Text("${input.label}: ${input.value.orEmpty()}")
        if (showIcon) Icon(painterResource(icon), null, Modifier.padding(start = 8.dp))
    }
}

@Composable
fun DropDownIconButton(modifier: Modifier, enabled: Boolean, onClick: () -> Unit, icon: DrawableResource) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) { Icon(painterResource(icon), null) }
}
