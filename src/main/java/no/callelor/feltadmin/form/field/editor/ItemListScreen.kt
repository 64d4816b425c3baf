/*
 * Renders a picker for a DropDownInput: a trigger control with a popup menu of its options
 * underneath. ItemListPanel stacks FilterPanel and a DropdownMenu, and both read one
 * MutableState<Boolean> owned by the caller. Setting that state to true opens the menu, and every
 * pick or dismissal sets it back to false. Chosen values return through onSelected as the option's
 * value string, whether they are typed into the search field or picked from the menu. When a
 * current selection exists, the menu lists it first, above the ordinary items.
 */
package no.callelor.feltadmin.form.field.editor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.resources.Res
import app.resources.arrow_drop_down_circle
import app.resources.cancel

import no.callelor.design.compose.ui.style.SwitchDefaults
import no.callelor.feltadmin.form.element.DropDownInput
import no.callelor.feltadmin.form.element.DropDownOption
import no.callelor.feltadmin.form.element.Input

import org.jetbrains.compose.resources.painterResource

@Composable
fun ItemListPanel(
    modifier: Modifier = Modifier,
    input: DropDownInput,
    showOptions: MutableState<Boolean>,
    clearVisible: Boolean,
    onSelected: (String) -> Unit,
) {
    Box(
        modifier = modifier.padding(
            bottom = when {
                // Free-text mode gets no bottom padding, while button mode adds 16.dp below the
                // panel.
                input.enableFreetext -> 0.dp
                else -> 16.dp
            }
        )
    ) {
        FilterPanel(
            modifier = Modifier,
            input = input.selectedItem,
            enabled = input.selectedItem.enabled,
            enableFreetext = input.enableFreetext,
            showOptions = showOptions,
            clearVisible = clearVisible,
            hasOptions = input.items.isNotEmpty(),
            onSelected = onSelected,
        )

        // Because expanded reads showOptions.value, any code that writes that state opens or
        // closes the menu on the next recomposition.
        DropdownMenu(
            expanded = showOptions.value,
            onDismissRequest = {
                showOptions.value = false // Hide the options
            },
            modifier = with(SwitchDefaults) { Modifier.dropdownMenuStyle() },
            content = {
                renderItems(
                    input = input,
                    onSelected = onSelected,
                    showOptions = showOptions,
                )
            }
        )
    }
}

@Composable
fun FilterPanel(
    modifier: Modifier,
    input: Input,
    enabled: Boolean,
    enableFreetext: Boolean,
    showOptions: MutableState<Boolean>,
    clearVisible: Boolean,
    hasOptions: Boolean,
    onSelected: (String) -> Unit,
) {
    // In free-text mode every edit goes to onSelected through onUpdateValue, so typed text is
    // reported the same way as a menu pick, and validation is hidden.
    if (enableFreetext) {
        SearchField(
            modifier = modifier,
            input = input,
            maxLines = 1,
            showValidation = false,
            trailingIcon = {
                renderHelperRow(
                    editable = hasOptions,
                    showIcon = enabled,
                    showOptions = showOptions,
                )
            },
            clearVisible = clearVisible,
            onUpdateValue = onSelected,
        )
    } else {
        // Here showIcon is hasOptions, so an empty item list hides the arrow, but a click still
        // sets the flag and opens the menu.
        ItemFlagButton(
            modifier = modifier,
            input = input,
            icon = Res.drawable.arrow_drop_down_circle,
            showIcon = hasOptions,
            onClick = {
                showOptions.showFlag()
            },
        )
    }
}

@Composable
private fun renderClearAction(option: DropDownOption) {
    // The cancel icon is drawn before the title, with 8.dp between them, and it appears only
    // inside the current-selection button.
    Icon(
        painter = painterResource(Res.drawable.cancel),
        contentDescription = "Clear",
        modifier = Modifier.padding(end = 8.dp),
    )

    Text(
        text = option.title,
    )
}

// Reports the chosen value and closes the options list
private fun notifySelected(
    onSelected: (String) -> Unit,
    option: DropDownOption,
    showOptions: MutableState<Boolean>
) {
    // The value is reported before the menu closes, so the callback runs while the menu is still
    // marked open.
    onSelected(option.value)
    showOptions.value = false
}

@Composable
private fun renderItemLabel(option: DropDownOption) {
    Column(modifier = Modifier.padding(16.dp)) {

        Text(
            text = option.title,
        )
        // A subtitle is shown only when it is not blank, in parentheses on its own line; for
        // example, title "Oak" with subtitle "Quercus" shows "Oak" above "(Quercus)".
        when {
            option.subtitle.isNotBlank() -> {
                Text(
                    text = "(${option.subtitle})",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

// Reports the chosen value and closes the options list
private fun deselectItem(
    onSelected: (String) -> Unit,
    option: DropDownOption,
    flag: MutableState<Boolean>
) {
    // Behaves exactly like notifySelected: it reports option.value, then closes the menu.
    onSelected(option.value)
    flag.value = false
}

@Composable
private fun ColumnScope.renderItems(
    input: DropDownInput,
    onSelected: (String) -> Unit,
    showOptions: MutableState<Boolean>,
) {
    // Clicking the selection reports that option's own value again. When selectedItem is null,
    // only the regular items are listed.
    input.clearSelected?.let { items ->
        // Current selection with a clear icon
        TextButton(
            onClick = {
                notifySelected(
                    onSelected = onSelected,
                    option = items,
                    showOptions = showOptions,
                )
            },
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 16.dp),
        ) {
            renderClearAction(
                option = items,
            )
        }
    }

    // Items whose enabled is false can't be clicked, and option.selected only changes the row's
    // styling.
    input.items.forEach { option ->
        DropdownMenuItem(
            // Selectable values
            text = {
                renderItemLabel(option)
            },
            onClick = {
                deselectItem(
                    onSelected = onSelected,
                    option = option,
                    flag = showOptions
                )
            },
            modifier = with(SwitchDefaults) { Modifier.menuItemStyle(option.selected) },
            enabled = option.enabled,
        )
    }
}

// Opens the options list
private fun MutableState<Boolean>.showFlag() {
    // Only opens the menu; it closes through dismissal or a pick.
    this.value = true
}

@Composable
private fun renderHelperRow(
    editable: Boolean,
    showIcon: Boolean,
    showOptions: MutableState<Boolean>
) {
    // Here editable is hasOptions, so an empty list shows no trailing button at all, while
    // showIcon only enables or disables the button.
    if (editable) {
        DropDownIconButton(
            modifier = Modifier,
            enabled = showIcon,
            onClick = {
                showOptions.showFlag()
            },
            icon = Res.drawable.arrow_drop_down_circle,
        )
    }
}
