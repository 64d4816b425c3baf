/*
 * The entries of a job list menu: action buttons, the time window or job type choices, the
 * prioritise entry (which opens the organisation search of listSettings; the chosen organisation
 * goes to onOptionSelected), and the columns' show/hide choices when columnSettings is given
 * (onToggle gets a column and whether it is shown now).
 */
package no.callelor.feltadmin.ui.screens.jobs.list.views.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry
import no.callelor.feltadmin.jobs.ui.model.Intent
import no.callelor.feltadmin.jobs.ui.model.JobType
import no.callelor.feltadmin.jobs.ui.model.JobUiItem
import no.callelor.feltadmin.jobs.ui.model.PickOrgToOrder
import no.callelor.feltadmin.jobs.ui.model.ShowHideColumn
import no.callelor.feltadmin.jobs.ui.model.TimeWindow
import no.callelor.feltadmin.search.repository.SearchDropDownRepository
import no.callelor.feltadmin.table.visibility.ColumnVisibilityUiModel

/**
 * Draws the entries for each item in the given order, and most clicks go out through onClick as a
 * ColumnHeaderEntry. The two exceptions are the prioritise entry, which hands an organisation's
 * number and name to onOptionSelected, and the column rows, which go to onToggle.
 */
@Composable
fun OptionList(
    items: List<JobUiItem>,
    compactMenu: Boolean,
    onClick: (ColumnHeaderEntry) -> Unit,
    listSettings: SearchDropDownRepository,
    onOptionSelected: (String, String) -> Unit,
    columnSettings: ColumnVisibilityUiModel? = null,
    onToggle: ((String, Boolean) -> Unit)? = null,
) {
    items.forEach { item ->
        when (item) {
            is Intent -> DropdownMenuItem(
                text = { Text(item.actionButtonUI.label) },
                onClick = { onClick(item.intent) },
                enabled = item.actionButtonUI.enabled,
            )
            is TimeWindow -> {
                // A time window group gets a heading above its choices, and item.enabled enables
                // or greys out all of its windows together.
                Header(item.header)
                // A window shows the check mark when it equals selectedWindow, so at most one is
                // marked if the windows differ.
                item.windows.forEach { window ->
                    Choice(window.name, window == item.selectedWindow, item.enabled) { onClick(window.action) }
                }
            }
            is JobType -> item.jobTypeList.forEach { type ->
                Choice(type.name, type == item.selectedJobType, true) { onClick(type.action) }
            }
            is PickOrgToOrder -> PickOrganisation(item.actionButtonUI.label, listSettings, onOptionSelected)
            is ShowHideColumn -> {
                // The heading is drawn even when columnSettings or onToggle is null, and then it
                // has no rows under it.
                Header(item.actionButtonUI.label)
                // Both values must be given before any column row is drawn.
                if (columnSettings != null && onToggle != null) {
                    // The checkbox has a null onCheckedChange, so it only shows the state. A tap
                    // on the row sends the column's label and its current visibility, and the
                    // receiver decides the new value. For example, a shown column "Areal" sends
                    // onToggle("Areal", true).
                    columnSettings.columns.forEach { column ->
                        DropdownMenuItem(
                            text = { Text(column.label) },
                            leadingIcon = { Checkbox(column.visible, onCheckedChange = null) },
                            onClick = { onToggle(column.label, column.visible) },
                        )
                    }
                }
            }
        }
    }
}

/**
 * The heading that opens a group, in the labelLarge style with a divider below it.
 */
@Composable
private fun Header(text: String) {
    Text(text, Modifier.padding(horizontal = 12.dp, vertical = 8.dp), style = MaterialTheme.typography.labelLarge)
    HorizontalDivider()
}

/**
 * A selected choice shows a check icon; an unselected one gets an empty leading slot.
 */
@Composable
private fun Choice(text: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    DropdownMenuItem(
        text = { Text(text) },
        leadingIcon = { if (selected) Icon(Icons.Default.Check, contentDescription = null) },
        onClick = onClick,
        enabled = enabled,
    )
}
