/*
 * Shows a date field that opens a Material 3 date picker dialog and reports the chosen date as
 * epoch milliseconds. The caller-owned open state links every step: tapping the field sets it
 * true, showDialog draws the dialog only while it is true, and cancel, outside dismissal or OK set
 * it false. On OK the dialog closes first, and the callback fires only when a date is selected, so
 * confirming with nothing picked just closes it.
 */
package no.callelor.feltadmin.form.field.editor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import no.callelor.feltadmin.stringResource
import androidx.compose.ui.unit.dp
import no.callelor.feltadmin.R
import no.callelor.feltadmin.form.element.DateInput
import feltadmin.generated.resources.Res
import feltadmin.generated.resources.ic_date

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showDatePicker(
  modifier: Modifier = Modifier,
  dateInput: DateInput,
  open: MutableState<Boolean>,
  onDateSelected: (Long) -> Unit,
) {
  Box(modifier.padding(bottom = 16.dp)) {
    Box(
      Modifier.then(
        // The whole field only opens the picker when the input is editable
        if (dateInput.isEditable) {
          Modifier.clickable { openDialog(open) }
        } else {
          Modifier
        },
      ),
    ) {
      ValueField(
        Modifier,
        dateInput.value,
        Res.drawable.ic_date,
        true
      ) {
        if (dateInput.isEditable) {
          openDialog(open)
        }
      }
    }
  }
  // Remembered across recompositions, so a picked date survives the dialog closing and reopening;
  // it starts with no selection.
  val datePickerState = rememberDatePickerState()
  showDialog(
    open = open,
    datePickerState = datePickerState,
    onDateSelected = { date -> notifyDateSelected(onDateSelected, date) },
  )
}

private fun openDialog(open: MutableState<Boolean>) {
  open.value = true
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun showDialog(
  open: MutableState<Boolean>,
  datePickerState: DatePickerState,
  onDateSelected: (Long) -> Unit,
) {
  // Reading open.value here makes this composable recompose when it changes, so writes from the
  // click handlers add or remove the dialog.
  if (open.value) {
    
    DatePickerDialog(
      onDismissRequest = { dismissDialog(open) },
      confirmButton = {
        showActions(open = open, datePickerState = datePickerState, onDateSelected = onDateSelected)
      },
      dismissButton = { showDismissButton(open = open) },
      content = { showDatePickerContent(datePickerState = datePickerState) },
    )
  }
}

private fun dismissDialog(open: MutableState<Boolean>) {
  open.value = false
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun showDatePickerContent(datePickerState: DatePickerState) {
  
  // Only the today colours are overridden, and both use the same scheme colour; every other picker
  // colour keeps its DatePickerDefaults value.
  val colors = DatePickerDefaults.colors(
    todayContentColor = MaterialTheme.colorScheme.primary,
    todayDateBorderColor = MaterialTheme.colorScheme.primary,
  )
  DatePicker(
    state = datePickerState,
    colors = colors,
  )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun showDismissButton(
  open: MutableState<Boolean>,
) {
  TextButton(
    onClick = { dismissDialog(open) },
  ) {
    Text(text = stringResource(id = R.string.Cancel))
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun showActions(
  open: MutableState<Boolean>,
  datePickerState: DatePickerState,
  onDateSelected: (Long) -> Unit,
) {
  // The lambda reads selectedDateMillis when the button is clicked, not when it is composed, so it
  // sees the latest pick.
  val onClick = {
    confirmSelection(
      open = open,
      datePickerState = datePickerState,
      onDateSelected = onDateSelected,
    )
  }
  TextButton(
    onClick = onClick,
  ) {
    Text(text = stringResource(id = R.string.OK))
  }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun confirmSelection(
  open: MutableState<Boolean>,
  datePickerState: DatePickerState,
  onDateSelected: (Long) -> Unit,
) {
  // The dialog closes whether or not a date was picked.
  open.value = false
  // selectedDateMillis stays null until the user taps a day, and then the caller is not notified.
  datePickerState.selectedDateMillis?.let { date ->
    onDateSelected(date)
  }
}

/**
 * A plain forward to the caller's callback, which showDatePicker wraps in a lambda before handing
 * it to showDialog.
 */
private fun notifyDateSelected(onDateSelected: (Long) -> Unit, date: Long) {
  onDateSelected(date)
}
