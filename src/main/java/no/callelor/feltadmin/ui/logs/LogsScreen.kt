/*
 * Shows the log lines of LogsViewModel under a title, one row each: time, level, tag and message.
 */
package no.callelor.feltadmin.ui.logs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import no.callelor.core.ui.compose.layout.sheet.Sheet
import no.callelor.core.ui.compose.scrollbar.VerticalScrollbar
import no.callelor.core.ui.compose.topbar.ActionButton
import no.callelor.core.ui.compose.util.collectState
import org.jetbrains.compose.resources.stringResource
import resources.SupportMessages

/**
 * Formats an epoch-millisecond time in the device's default zone to the millisecond, e.g. 0 in a
 * UTC zone gives "1970-01-01 00:00:00.000"; kept at file level so every row and recomposition
 * shares one immutable formatter.
 */
private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS").withZone(ZoneId.systemDefault())

/**
 * Shows the records inside a Sheet, which is handed the whole detail model, as a selectable list
 * of one text line per record with a scrollbar on the right edge.
 */
@Composable
fun LogsScreen(vm: LogsViewModel) {
    // The current value of the view model's state, read again on each recomposition.
    val detail = vm.uiState.collectState().value
    Sheet(detail) {
        // data is null until the records are read, and orEmpty then gives an empty list, so no
        // rows are drawn.
        val records = detail.data.orEmpty()
        Column {
            // The ActionButton serves only as a title row: it has no arrow and its click does
            // nothing.
            ActionButton(title = stringResource(SupportMessages.logsTitle), showArrow = false, onClick = {})
            // One remembered list state is shared by the list and the scrollbar, so the scrollbar
            // follows the list's scroll position.
            val listState = rememberLazyListState()
            Box {
                // Lets the user select and copy text across the rows.
                SelectionContainer {
                    LazyColumn(state = listState) {
                        // Each row reads "time level tag: message".
                        items(records) { record ->
                            Text(
                                "${timeFormat.format(Instant.ofEpochMilli(record.time))} ${record.level} ${record.tag}: ${record.message}",
                                Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
                // Aligned over the list's right edge inside the Box and as tall as it.
                VerticalScrollbar(Modifier.align(Alignment.CenterEnd).fillMaxHeight(), listState)
            }
        }
    }
}
