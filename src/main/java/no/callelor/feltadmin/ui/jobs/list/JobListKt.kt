/*
 * Draws a list of ListItem entries in order and picks a composable for each subtype. Expandable
 * items become plain action buttons, toggle items open a contractor list, action items open a
 * toggle field, group items become a dropdown section, and simple items become a row. Each item
 * that opens something keeps its own remembered open flag. Its button sets that flag true, and the
 * child composable closes it. Job selections reach the caller as JobClick values through
 * onItemClick. Field edits go through onFieldChange, and toggles go through onToggle.
 */
package no.callelor.feltadmin.ui.jobs.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import no.callelor.design.core.ui.components.divider.AppDivider
import no.callelor.feltadmin.core.ui.button.ActionButton
import no.callelor.feltadmin.core.ui.input.toggle.ToggleField
import no.callelor.feltadmin.core.ui.input.toggle.ToggleState
import no.callelor.feltadmin.model.FieldMode
import no.callelor.feltadmin.pagefilter.ActionItem
import no.callelor.feltadmin.pagefilter.ExpandableItem
import no.callelor.feltadmin.pagefilter.GroupItem
import no.callelor.feltadmin.pagefilter.JobClick
import no.callelor.feltadmin.pagefilter.ListItem
import no.callelor.feltadmin.pagefilter.SimpleItem
import no.callelor.feltadmin.pagefilter.ToggleItem
import no.callelor.feltadmin.ui.close.ContractorList
import no.callelor.feltadmin.ui.form.FieldModel

/**
 * toggleState defaults to null, which hides every ActionItem, and onToggle defaults to a no-op.
 */
@Composable
fun AppJobList(
    items: List<ListItem>,
    expandable: Boolean,
    onItemClick: (JobClick) -> Unit,
    fieldModel: FieldModel,
    onFieldChange: (String, String) -> Unit,
    toggleState: ToggleState? = null,
    onToggle: (String, Boolean) -> Unit = { _, _ -> },
) {
    // The remembered flags below are tied to call position, not to a key, so reordering items can
    // leave an open flag with the wrong entry.
    items.forEachIndexed { index, item ->
        when (item) {
            is ExpandableItem -> ActionButton(spec = item.button, expandable = expandable) { onItemClick(item.action) }
            is ToggleItem -> {
                val expanded = remember { mutableStateOf(false) }
                // ContractorList receives the open flag along with the button as trailing content,
                // and its mode is fixed to ContractorWithJobs.
                ContractorList(
                    expanded = expanded,
                    mode = FieldMode.ContractorWithJobs,
                    fieldModel = fieldModel,
                    onFieldChange = onFieldChange
                ) {
                    // The button only opens the list. Closing it is left to ContractorList through
                    // the same state.
                    ActionButton(spec = item.button, expandable = expandable) { expanded.value = true }
                }
            }
            is ActionItem -> {
                // Action items are only shown when a toggle state is available
                if (toggleState != null) {
                    val expanded = remember { mutableStateOf(false) }
                    // This follows the same pattern: the button opens the field, and ToggleField
                    // owns the flag after that.
                    ToggleField(Modifier, expanded, toggleState, onToggle) {
                        ActionButton(spec = item.button, expandable = expandable) { expanded.value = true }
                    }
                }
            }
            is GroupItem -> {
                val expanded = remember { mutableStateOf(false) }
                // GroupSection both opens and closes this flag itself.
                GroupSection(item, Modifier, expanded, onItemClick)
            }
            is SimpleItem -> SimpleItemRow(item, Modifier, onItemClick)
        }
        // Dividers between entries are only drawn in expandable mode
        if (expandable && items.lastIndex != index) {
            // For three items, dividers follow index 0 and index 1 only. An empty list draws
            // nothing.
            AppDivider()
        }
    }
}
