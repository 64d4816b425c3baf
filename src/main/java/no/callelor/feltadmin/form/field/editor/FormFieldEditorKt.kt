/*
 * Renders one form field as Compose UI by branching on its concrete FormField subtype and turning
 * each editor's callbacks into FormEvent values passed to a single onChange callback. Text,
 * number, toggle, drop-down, date and search inputs each get a remembered lambda. That lambda
 * casts the field back to its subtype and builds the matching event with the field's path. Number
 * inputs filter and parse the typed text first. Group rows lay their children out in a FlowRow and
 * call renderField again for each child, so nested groups recurse. Drop-down and date editors keep
 * their open or closed flag in remembered state local to their composition.
 */
package no.callelor.feltadmin.form.field.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.DisableSelection
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import no.callelor.feltadmin.search.repository.SearchDropDownRepository
import no.callelor.feltadmin.form.element.BooleanInput
import no.callelor.feltadmin.form.element.DateInput
import no.callelor.feltadmin.form.element.DropDownInput
import no.callelor.feltadmin.form.element.FieldGroupRow
import no.callelor.feltadmin.form.element.FloatInput
import no.callelor.feltadmin.form.element.FormEvent
import no.callelor.feltadmin.form.element.FormField
import no.callelor.feltadmin.form.element.IntegerInput
import no.callelor.feltadmin.form.element.Label
import no.callelor.feltadmin.form.element.LargeInput
import no.callelor.feltadmin.form.element.NameValueInfo
import no.callelor.feltadmin.form.element.SearchInput
import no.callelor.feltadmin.form.element.ShortInput
import no.callelor.feltadmin.form.element.ShowFileButton
import no.callelor.feltadmin.form.element.SubSection
import no.callelor.feltadmin.form.element.UploadFileButton
import no.callelor.feltadmin.form.element.Button
import no.callelor.feltadmin.form.element.BooleanTextChangedEvent
import no.callelor.feltadmin.form.element.DateChangedEvent
import no.callelor.feltadmin.form.element.DropDownChangedEvent
import no.callelor.feltadmin.form.element.FloatTextChangedEvent
import no.callelor.feltadmin.form.element.IntegerTextChangedEvent
import no.callelor.feltadmin.form.element.LargeTextChangedEvent
import no.callelor.feltadmin.form.element.SearchChangedEvent
import no.callelor.feltadmin.form.element.ShortTextChangedEvent
import no.callelor.feltadmin.form.element.fillRow
import no.callelor.feltadmin.form.element.mode
import no.callelor.feltadmin.form.element.path
import no.callelor.feltadmin.form.element.singleLine

/**
 * The same modifier goes to whichever renderer the branch picks, and listSource is used only by
 * search inputs and group rows.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun renderField(
  modifier: Modifier,
  field: FormField,
  editable: Boolean,
  listSource: SearchDropDownRepository,
  busy: Boolean,
  onChange: (FormEvent) -> Unit
) {
  // The value handed to editors as enabled is true only when busy is not set and editable is true:
  // busy=false with editable=true gives true, and busy=false with editable=false gives false.
  val enabled = !busy && editable

  // Each callback lambda is remembered with onChange and field as keys, so it is rebuilt only when
  // one of them changes, not on every recomposition.
  when (field) {
    is LargeInput -> searchField(
        modifier = modifier,
        field = field,
        minLines = 3,
        enabled = enabled,
        onValue = remember(onChange, field) {
          { value: String -> emitTextChange(onChange, field, value) }
        }
    )

    is ShortInput -> searchField(
        modifier = modifier,
        field = field,
        minLines = 1,
        singleLine = field.singleLine,
        enabled = enabled,
        onValue = remember(onChange, field) {
          { value: String -> emitCheckedTextChange(onChange, field, value) }
        }
    )

    is FloatInput -> searchField(
        modifier = modifier,
        field = field,
        minLines = 1,
        onText = remember { { value: String -> emitDecimalText(value) } },
        isValidInput = remember { { value: String -> isValidDecimalText(value) } },
        enabled = enabled,
        onValue = remember(onChange, field) {
          { value: String -> emitDoubleListChange(onChange, field, value) }
        }
    )

    is IntegerInput -> searchField(
        modifier = modifier,
        field = field,
        minLines = 1,
        onText = remember { { value: String -> emitDigitsText(value) } },
        enabled = enabled,
        onValue = remember(onChange, field) {
          { value: String -> emitLongListChange(onChange, field, value) }
        }
    )

    is BooleanInput -> ToggleFieldRenderer(
        modifier = modifier,
        field = field,
        enabled = enabled,
        onCheckedChange = remember(onChange, field) {
          { checked: Boolean -> emitToggleChange(onChange, field, checked) }
        }
    )

    is DropDownInput -> DisableSelection {
      // DisableSelection keeps the drop-down's text out of any surrounding text selection; the
      // expanded flag lives inside renderStateField.
      renderStateField(field, modifier, enabled, onChange)
    }

    is DateInput -> {
      // Picker visibility starts hidden and survives recomposition of this branch; the dialog gets
      // the MutableState holder itself rather than a snapshot of its value.
      val showPicker = remember { mutableStateOf(false) }

      // A selected date arrives as a Long of milliseconds and is emitted unchanged as a
      // DateChangedEvent.
      DatePickerDialog(
          modifier = modifier,
          field = field,
          showPicker = showPicker,
          onDateSelected = remember(onChange, field) {
            { dateMillis: Long -> emitNumericChange(onChange, field, dateMillis) }
          }
      )
    }

    is SearchInput -> DisableSelection {
      // Only the search branch passes listSource to its renderer, and its callback carries two
      // strings instead of one.
      renderPairField(field, modifier, listSource, enabled, onChange)
    }

    is UploadFileButton -> UploadFileButtonRenderer(modifier, field, onChange = onChange)

    is ShowFileButton -> ShowFileButtonRenderer(modifier, field, onChange = onChange)

    is Label -> LabelRenderer(modifier, field, onChange = onChange)

    is NameValueInfo -> NameValueInfoRenderer(modifier, field)

    is Button -> ButtonRenderer(modifier, field)

    is SubSection -> {
      val title = field.title.uppercase()
      // A title that is blank after uppercasing, such as spaces only, shrinks the header to a 16dp
      // gap; any visible text gets 52dp.
      val headerHeight = if (title.isBlank()) 16.dp else 52.dp

      Box(modifier = modifier.height(headerHeight)) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.BottomStart).padding(bottom = 8.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
      }
    }

    is FieldGroupRow -> FlowRow(
        modifier = modifier.padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
      // Each child is rendered by re-entering renderField, so a group inside a group becomes a
      // nested FlowRow.
      renderListItems(field, listSource, editable, busy, onChange)
    }
  }
}

/**
 * Each emit helper casts field back to the subtype of the branch that built its lambda; called
 * with any other type, the cast throws ClassCastException.
 */
private fun emitTextChange(
  onChange: (FormEvent) -> Unit,
  field: FormField,
  value: String
) {
  onChange(LargeTextChangedEvent((field as LargeInput).path, value))
}

private fun emitCheckedTextChange(
  onChange: (FormEvent) -> Unit,
  field: FormField,
  value: String
) {
  onChange(ShortTextChangedEvent((field as ShortInput).path, value))
}

/**
 * Keeps only digits, commas and dots in their original order, so "-3.5e2" becomes "3.52"; several
 * separators, as in "1.2.3", pass through.
 */
private fun emitDecimalText(value: String): String =
  value.filter { current -> current.isDigit() || current == ',' || current == '.' }

// Rejects input that starts with a decimal separator or with "00".
private fun isValidDecimalText(value: String): Boolean =
  !value.startsWith(',') && !value.startsWith('.') && !value.startsWith("00")

private fun emitDoubleListChange(
  onChange: (FormEvent) -> Unit,
  field: FormField,
  value: String
) {
  onChange(FloatTextChangedEvent((field as FloatInput).path, value.replace(',', '.').toDoubleOrNull() ?: 0.0))
}

/**
 * Strips everything but digits, so "12a-3" becomes "123" and any sign is dropped.
 */
private fun emitDigitsText(value: String): String =
  value.filter { current -> current.isDigit() }

private fun emitLongListChange(
  onChange: (FormEvent) -> Unit,
  field: FormField,
  value: String
) {
  // Digit text too large for a Long, such as twenty nines, fails to parse and falls back to 0L.
  onChange(IntegerTextChangedEvent((field as IntegerInput).path, value.toLongOrNull() ?: 0L))
}

private fun emitToggleChange(
  onChange: (FormEvent) -> Unit,
  field: FormField,
  checked: Boolean
) {
  // The toggle's checked state is emitted unchanged, together with the field's path.
  onChange(BooleanTextChangedEvent((field as BooleanInput).path, checked))
}

@Composable
private fun renderStateField(
  field: FormField,
  modifier: Modifier,
  enabled: Boolean,
  onChange: (FormEvent) -> Unit
) {
  val dropDownInput = field as DropDownInput
  // The menu's open state starts false and is remembered for this call site of renderStateField.
  val expanded = remember { mutableStateOf(false) }

  DropDownFieldRenderer(
      modifier = modifier,
      field = dropDownInput,
      expanded = expanded,
      enabled = enabled,
      onValue = remember(onChange, field) {
        { value: String -> emitStringFieldChange(onChange, field, value) }
      }
  )
}

private fun emitStringFieldChange(
  onChange: (FormEvent) -> Unit,
  field: FormField,
  value: String
) {
  // The chosen string is sent as it is; nothing here checks it against the drop-down's options.
  onChange(DropDownChangedEvent((field as DropDownInput).path, value))
}

private fun emitNumericChange(
  onChange: (FormEvent) -> Unit,
  field: FormField,
  dateMillis: Long
) {
  onChange(DateChangedEvent((field as DateInput).path, dateMillis))
}

@Composable
private fun renderPairField(
  field: FormField,
  modifier: Modifier,
  listSource: SearchDropDownRepository,
  enabled: Boolean,
  onChange: (FormEvent) -> Unit
) {
  // mode is read from the field and passed to the renderer; emitPairChange reads it again for
  // every event.
  PairFieldRenderer(
      modifier = modifier,
      field = field as SearchInput,
      mode = field.mode,
      dropDownOptionsSource = listSource,
      enabled = enabled,
      onValue = remember(onChange, field) {
        { value: String, secondValue: String -> emitPairChange(onChange, field, value, secondValue) }
      }
  )
}

private fun emitPairChange(
  onChange: (FormEvent) -> Unit,
  field: FormField,
  value: String,
  secondValue: String
) {
  val searchInput = field as SearchInput
  // The event pairs both values with the field's path and its mode at the moment of the change.
  onChange(SearchChangedEvent(searchInput.path, value, searchInput.mode, secondValue))
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.renderListItems(
  field: FormField,
  listSource: SearchDropDownRepository,
  editable: Boolean,
  busy: Boolean,
  onChange: (FormEvent) -> Unit
) {
  // Children are visited in list order, which is also their order in the FlowRow.
  for (item in (field as FieldGroupRow).fields) {
    // Each child starts from a fresh Modifier, so the group's own modifier and padding are not
    // passed down to it.
    val childModifier = Modifier
    // With fillRow set, every child gets weight(1f), so the children on a line share its remaining
    // width equally; otherwise each child takes its own size.
    val aligned = if (field.fillRow) {
      Modifier.weight(1f)
    } else {
      Modifier
    }

    // Children get the same editable and busy flags that the group itself received.
    renderField(
        modifier = childModifier.then(aligned),
        field = item,
        editable = editable,
        listSource = listSource,
        busy = busy,
        onChange = onChange
    )
  }
}
