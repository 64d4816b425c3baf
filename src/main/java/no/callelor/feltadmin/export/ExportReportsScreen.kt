/*
 * The export reports screen (LogReportsKey): the report kind, the planting season or the date
 * range, the search, the report table and its export buttons, drawn from PageViewModel's page
 * model; each choice goes to the view model as an ExportIntent2. The table's scroll place is kept in
 * the view model (export/disposable/DisposableEffect) while the table is off the screen.
 */
package no.callelor.feltadmin.export

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.ActionKeys
import appstrings.emptyReportsMessage
import appstrings.fromDateLabel
import appstrings.toDateLabel
import java.text.SimpleDateFormat
import java.util.Date
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.designsystem.compose.components.dropdown.DropdownUi
import no.callelor.feltadmin.core.ui.table.view.DataTable
import no.callelor.feltadmin.export.disposable.DisposableEffect as ScrollPlaceEffect
import no.callelor.feltadmin.feature.export.builder.CellEditEvent
import no.callelor.feltadmin.feature.export.builder.ExportRequestEvent
import no.callelor.feltadmin.feature.export.builder.FromDateEvent
import no.callelor.feltadmin.feature.export.builder.ToDateEvent
import no.callelor.feltadmin.report.builder.CodeEvent
import no.callelor.feltadmin.report.builder.ExportReportsUiModel
import no.callelor.feltadmin.report.builder.IndexEvent
import no.callelor.feltadmin.report.builder.ItemClickIntent
import no.callelor.feltadmin.report.builder.LabeledValueEvent
import no.callelor.feltadmin.report.builder.TextEvent
import org.jetbrains.compose.resources.stringResource

/**
 * Draws the screen from the view model's uiState. A ContentState gets the full report page, an
 * ErrorState shows its message in the error colour, and any other state shows a spinner.
 */
@Composable
fun ExportReportsScreen(viewModel: PageViewModel) {
    // collectAsState recomposes this screen each time the view model emits a new state.
    val state by viewModel.uiState.collectAsState()
    Box(Modifier.fillMaxSize().padding(16.dp)) {
        when (val current = state) {
            is ContentState -> ExportReportsContent(current.data, viewModel, viewModel::handleIntent)
            is ErrorState -> Text(current.message, color = MaterialTheme.colorScheme.error)
            else -> CircularProgressIndicator()
        }
    }
}

/**
 * Lays the page out from top to bottom: title, kind and season choices, optional date range,
 * optional search, then the table or an empty message, then the export buttons. Each user action
 * becomes one ExportIntent2 passed to onIntent.
 */
@Composable
private fun ExportReportsContent(model: ExportReportsUiModel, viewModel: PageViewModel, onIntent: (no.callelor.feltadmin.report.builder.ExportIntent2) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        Text(model.title, style = MaterialTheme.typography.titleLarge)
        Row(Modifier.padding(vertical = 8.dp)) {
            // Both choices send the chosen option's position, not its value. The season choice is
            // drawn only when the model has a periodDropdown.
            Choice(model.reportTypeDropdown) { onIntent(IndexEvent(it)) }
            model.periodDropdown?.let { season -> Choice(season) { onIntent(CodeEvent(it)) } }
        }
        // The date fields appear only when some top button is ShowCalendar. Their start values
        // come from the model's dateInterval, in epoch milliseconds.
        if (model.topButtons.any { it is no.callelor.feltadmin.report.builder.ShowCalendar }) {
            Row(Modifier.padding(bottom = 8.dp)) {
                DateField(stringResource(ActionKeys.fromDateLabel), model.dateInterval.from) { onIntent(FromDateEvent(it)) }
                DateField(stringResource(ActionKeys.toDateLabel), model.dateInterval.to) { onIntent(ToDateEvent(it)) }
            }
        }
        if (model.search.visible) {
            // The search text is remembered once, with no key. A later model.search.text does not
            // replace what the user has typed while this field stays on screen. Each keystroke
            // sends a TextEvent.
            var text by remember { mutableStateOf(model.search.text) }
            OutlinedTextField(text, { text = it; onIntent(TextEvent(it)) }, Modifier.fillMaxWidth(), placeholder = { Text(model.search.placeholder) })
        }
        // A model emptyMessage takes priority. Otherwise an empty row list shows the generic
        // empty-reports text. For example, a null emptyMessage with no rows shows that text and no
        // table.
        val empty = model.emptyMessage ?: if (model.tableUI.rows.isEmpty()) stringResource(ActionKeys.emptyReportsMessage) else null
        if (empty != null) {
            Text(empty, Modifier.padding(vertical = 16.dp))
        } else {
            // The place kept when the table last left the screen (another kind or season loaded,
            // or the pane closed) seeds the table, and leaving it keeps the place again.
            val listState = rememberLazyListState(viewModel.pageState.value.index, viewModel.pageState.value.offset)
            // The horizontal scroll is seeded from detailState's index, while the list is seeded
            // from pageState's index and offset.
            val scrollState = rememberScrollState(viewModel.detailState.value.index)
            // Keyed on the constant null, the effect starts only when the table enters composition
            // and is disposed only when it leaves, not on each recomposition.
            DisposableEffect(null) { ScrollPlaceEffect(viewModel, listState, scrollState) }
            // weight(1f) gives the table the height that remains, so the export row stays below
            // it. Row opening is passed only when supportsItemClick; otherwise null is passed.
            // Filters send the column index, and resizes send the column key with its width.
            DataTable(
                Modifier.weight(1f),
                model.tableUI,
                listState,
                scrollState,
                onOpenJob = if (model.supportsItemClick) ({ job, _ -> onIntent(ItemClickIntent(job)) }) else null,
                onColumnFilter = { index, text -> onIntent(CellEditEvent(index, text)) },
                onColumnResize = { key, width -> onIntent(LabeledValueEvent(key, width)) },
            )
        }
        Row(Modifier.padding(top = 8.dp)) {
            // One button per bottomButtons entry, in list order. A click sends that button's
            // format and ids.
            model.bottomButtons.forEach { button ->
                Button({ onIntent(ExportRequestEvent(button.action.format, button.action.ids)) }, Modifier.padding(end = 8.dp)) {
                    Text(button.button.label)
                }
            }
        }
    }
}

/** A dropdown's chosen option as a button; the options open under it and choosing one sends its index. */
@Composable
private fun Choice(dropdown: DropdownUi, onChoose: (Int) -> Unit) {
    // Each Choice keeps its own open flag, so the two dropdowns open and close independently.
    var open by remember { mutableStateOf(false) }
    Box(Modifier.padding(end = 8.dp)) {
        // With no selected option, the button shows an empty label.
        OutlinedButton({ open = true }) { Text(dropdown.selected?.label ?: "") }
        DropdownMenu(open, { open = false }) {
            // The index counts every option, disabled ones included, and disabled options cannot
            // be picked.
            dropdown.options.forEachIndexed { index, option ->
                DropdownMenuItem({ Text(option.label) }, { open = false; onChoose(index) }, enabled = option.enabled)
            }
        }
    }
}

/** A day of the date range, typed as dd.MM.yyyy; a whole valid date is sent as epoch milliseconds. */
@Composable
private fun DateField(label: String, time: Long, onDate: (Long) -> Unit) {
    // Non-lenient parsing makes a day 32 or month 13 fail instead of rolling over into the next
    // month or year. The formatter uses the device's default time zone and is created once.
    val format = remember { SimpleDateFormat("dd.MM.yyyy").apply { isLenient = false } }
    // The text resets whenever the incoming time changes, so a date from the view model replaces
    // any half-typed text.
    var text by remember(time) { mutableStateOf(format.format(Date(time))) }
    OutlinedTextField(text, { value ->
        text = value
        // A parse is tried only at exactly ten characters; shorter text just updates the field. A
        // parse failure is swallowed by runCatching, so nothing is sent. A sent time is the start
        // of that day in the default zone.
        if (value.length == 10) runCatching { format.parse(value) }.getOrNull()?.let { onDate(it.time) }
    }, Modifier.width(200.dp).padding(end = 8.dp), label = { Text(label) })
}
