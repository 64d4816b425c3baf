/*
 * The job page's field editors that renderField picks, written plainly with Material 3: text and
 * number fields, yes/no choices, the search picker (the organisation search of AdminContent), the
 * file buttons, labels and name/value rows; the drop-down is ItemListScreen.kt's ItemListPanel and
 * the date DatePickerDialog.kt's showDatePicker.
 */
package no.callelor.feltadmin.form.field.editor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import no.callelor.feltadmin.admin.screen.AdminContent
import no.callelor.feltadmin.form.element.BooleanInput
import no.callelor.feltadmin.form.element.Button
import no.callelor.feltadmin.form.element.Date
import no.callelor.feltadmin.form.element.DropDown
import no.callelor.feltadmin.form.element.FormEvent
import no.callelor.feltadmin.form.element.Input
import no.callelor.feltadmin.form.element.Label
import no.callelor.feltadmin.form.element.NameValueInfo
import no.callelor.feltadmin.form.element.SearchInput
import no.callelor.feltadmin.form.element.ShowFile
import no.callelor.feltadmin.form.element.ShowFileButton
import no.callelor.feltadmin.form.element.UploadFileButton
import no.callelor.feltadmin.form.element.UploadFileButtonClick
import no.callelor.feltadmin.messages.SearchMode
import no.callelor.feltadmin.search.repository.SearchDropDownRepository

/** A text or number field; [onText] filters what is typed, [isValidInput] refuses it. */
@Composable
fun searchField(
    modifier: Modifier,
    field: Input,
    minLines: Int,
    singleLine: Boolean = false,
    onText: (String) -> String = { it },
    isValidInput: (String) -> Boolean = { true },
    enabled: Boolean,
    onValue: (String) -> Unit,
) {
    // The text is remembered per field.listItemId, so it starts from field.value (or "" when null)
    // and resets only when the id changes. A new field.value arriving for the same id does not
    // replace what has been typed.
    var text by remember(field.listItemId) { mutableStateOf(field.value.orEmpty()) }
    OutlinedTextField(
        value = text,
        onValueChange = { typed ->
            val filtered = onText(typed)
            if (filtered.isEmpty() || isValidInput(filtered)) {
                // The filtered text is kept only when it is empty or isValidInput accepts it. A
                // rejected keystroke leaves the shown text as it was and onValue is not called.
                // For example, if onText strips letters, typing "12a" becomes "12" and is stored
                // when "12" is valid. Empty text always passes, so the field can still be cleared.
                text = filtered
                // onValue gets the same filtered string that the field now shows, after the local
                // state has been set.
                onValue(filtered)
            }
        },
        modifier = modifier.fillMaxWidth(),
        enabled = enabled && field.enabled,
        label = { Text(field.title.orEmpty()) },
        isError = field.validationText != null,
        supportingText = field.validationText?.let { { Text(it) } },
        singleLine = singleLine,
        minLines = minLines,
    )
}

/**
 * Shows a labelled row with one radio button per booleanItems entry. Each button's selection comes
 * from item.uiModel.isSelected rather than local state, so a click only reports item.value through
 * onCheckedChange. The shown choice changes once the caller passes an updated field.
 */
@Composable
fun ToggleFieldRenderer(modifier: Modifier, field: BooleanInput, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Column(modifier) {
        Text(field.title, style = MaterialTheme.typography.labelMedium)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Each button is enabled only when both the enabled parameter and field.enabled are
            // true; the labels after each button stay visible either way.
            field.booleanItems.forEach { item ->
                RadioButton(selected = item.uiModel.isSelected, onClick = { onCheckedChange(item.value) }, enabled = enabled && field.enabled)
                Text(item.uiModel.label, Modifier.padding(end = 16.dp))
            }
        }
    }
}

/** The drop-down: ItemListScreen.kt's ItemListPanel (a free-text one types into SearchField); a choice goes to [onValue]. */
@Composable
fun DropDownFieldRenderer(modifier: Modifier, field: DropDown, expanded: MutableState<Boolean>, enabled: Boolean, onValue: (String) -> Unit) =
    ItemListPanel(modifier, field, expanded, clearVisible = enabled, onSelected = onValue)

/** The date field: DatePickerDialog.kt's showDatePicker, whose choice (ms since 1970) goes to [onDateSelected]. */
@Composable
fun DatePickerDialog(modifier: Modifier, field: Date, showPicker: MutableState<Boolean>, onDateSelected: (Long) -> Unit) =
    showDatePicker(modifier, field, showPicker, onDateSelected)

/** The search picker: the chosen item's id and name go to [onValue]. */
@Composable
fun PairFieldRenderer(
    modifier: Modifier,
    field: SearchInput,
    mode: SearchMode,
    dropDownOptionsSource: SearchDropDownRepository,
    enabled: Boolean,
    onValue: (String, String) -> Unit,
) {
    // Remembered without a key, so the open flag survives changes to field. The button below only
    // ever sets it to true, and AdminContent receives the same state object.
    val open = remember { mutableStateOf(false) }
    // The chosen item's two strings go straight to onValue through AdminContent's onSelect.
    // Nothing here changes field.selectedItem.
    AdminContent(modifier, state = open, mode = mode, repository = dropDownOptionsSource, onSelect = onValue) {
        OutlinedButton(onClick = { open.value = true }, enabled = enabled && field.enabled) {
            // The button text is the selected item's title and value joined by a colon, for
            // example "Organisation: 123".
            Text("${field.selectedItem.title}: ${field.selectedItem.value}")
        }
    }
}

/**
 * A click only sends an UploadFileButtonClick event carrying the field's source and type through
 * onChange. No file is picked or sent here.
 */
@Composable
fun UploadFileButtonRenderer(modifier: Modifier, field: UploadFileButton, onChange: (FormEvent) -> Unit) {
    OutlinedButton(onClick = { onChange(UploadFileButtonClick(field.source, field.type)) }, modifier) { Text(field.title) }
}

@Composable
fun ShowFileButtonRenderer(modifier: Modifier, field: ShowFileButton, onChange: (FormEvent) -> Unit) {
    // The ShowFile event carries the field's id, file name and type, so whoever handles onChange
    // can find and open that file.
    OutlinedButton(onClick = { onChange(ShowFile(field.id, field.fileName, field.type)) }, modifier) {
        Text("${field.title}: ${field.fileName}")
    }
}

@Composable
fun LabelRenderer(modifier: Modifier, field: Label, onChange: (FormEvent) -> Unit) {
    // Hint labels use the smaller bodySmall style and all other labels use bodyMedium.
    Text(field.labelText, modifier, style = if (field.hint) MaterialTheme.typography.bodySmall else MaterialTheme.typography.bodyMedium)
}

@Composable
fun NameValueInfoRenderer(modifier: Modifier, field: NameValueInfo) {
    Row(modifier) {
        // The name is drawn bold with ": " appended, and the value follows in plain text on the
        // same row.
        Text("${field.name}: ", fontWeight = FontWeight.Bold)
        Text(field.value)
    }
}

/** A library button; its click has no event in renderField, so it is shown only. */
@Composable
fun ButtonRenderer(modifier: Modifier, field: Button) {
    // The button has an empty click handler and is always disabled, so it shows only its title.
    OutlinedButton(onClick = {}, modifier, enabled = false) { Text(field.title) }
}
