/*
 * What the org admin's editors share: the pane with its header and close button, the message of
 * the last save, the save button, and a delete button that asks first.
 */
package no.callelor.feltadmin.ui.overview.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.core.ui.compose.util.collectState
import no.callelor.design.ui.components.PaneSurface
import no.callelor.design.ui.components.card.HeaderCard
import no.callelor.design.ui.components.layout.buttons.filled.PrimaryButton
import no.callelor.design.ui.components.layout.screen.SectionHeader
import org.jetbrains.compose.resources.stringResource
import resources.AdminEditKeys
import resources.Res
import resources.save

/**
 * [onDelete] is null for a new item; otherwise the delete button asks to delete [deleteName].
 */
@Composable
internal fun AdminEditForm(
    viewModel: AdminEditViewModel,
    showAsRightPane: Boolean,
    title: String,
    subtitle: String?,
    deleteName: String,
    onSave: () -> Unit,
    onDelete: (() -> Unit)?,
    fields: @Composable ColumnScope.() -> Unit,
) {
    // The message of the last failed save or delete; null shows no message header.
    val message = viewModel.message.collectState().value
    // Whether the delete confirmation is open; this is kept by the composable, not the view model.
    var confirmDelete by remember { mutableStateOf(false) }
    // The pane scrolls, so long forms stay reachable.
    PaneSurface(showAsRightPane, scrollable = true) {
        Column {
            // Closing goes through the view model, which finishes the right pane without saving.
            HeaderCard(title = title, subtitle = subtitle, isRightPane = showAsRightPane, onClose = { viewModel.close() })
            Column(Modifier.padding(16.dp)) {
                // The message is shown above the fields, so it is seen before the user retries.
                message?.let { SectionHeader(text = it) }
                // The caller's fields, drawn in this Column's scope.
                fields()
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // weight(1f) gives Save the width the delete button leaves; both buttons are
                    // 56 dp tall.
                    PrimaryButton(text = stringResource(Res.string.save), modifier = Modifier.height(56.dp).weight(1f), onClick = onSave)
                    // The delete button appears only for an existing item, and a click on it only
                    // opens the confirmation.
                    if (onDelete != null) {
                        OutlinedButton(onClick = { confirmDelete = true }, modifier = Modifier.height(56.dp)) {
                            Text(stringResource(AdminEditKeys.delete))
                        }
                    }
                }
            }
        }
    }
    // onDelete is checked again here so the dialog can never show for a new item.
    if (confirmDelete && onDelete != null) {
        // Confirming closes the dialog before calling onDelete, while dismissing or Cancel only
        // closes it; deleteName is put into the confirmation text.
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            text = { Text(stringResource(AdminEditKeys.deleteConfirm, deleteName)) },
            confirmButton = {
                TextButton(onClick = { confirmDelete = false; onDelete() }) { Text(stringResource(AdminEditKeys.delete)) }
            },
            dismissButton = { TextButton(onClick = { confirmDelete = false }) { Text(stringResource(AdminEditKeys.cancel)) } },
        )
    }
}

/** The member count or team list under a form, as plain lines. */
@Composable
internal fun InfoLines(header: String, lines: List<String>) {
    // A full-width block with the header followed by one text per line; an empty list leaves just
    // the header.
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        SectionHeader(text = header)
        lines.forEach { Text(it) }
    }
}
