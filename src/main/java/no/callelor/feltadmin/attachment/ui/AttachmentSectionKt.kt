/*
 * Renders one attachment panel as a Material 3 card whose background follows the expanded flag,
 * with a title, then either a text message or a row per attached file, then a row of panel
 * buttons. Every user choice goes out through the single onAction callback: tapping a file row
 * sends its open action, a file's icon buttons send their own actions, and plain buttons send
 * theirs. Buttons whose action is an AttachmentMenu instead set a remembered flag that the private
 * AttachmentMenuDropdown reads to show its options. Picking an option sends the menu's selection
 * with that option filled in.
 */
package no.callelor.feltadmin.attachment.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import commonresources.Res as CommonRes
import commonresources.email
import commonresources.preview

import resources.Res
import resources.delete

import no.callelor.common.Logger
import no.callelor.design.shared.ui.components.divider.ListDivider
import no.callelor.design.shared.ui.format.formatLabel
import no.callelor.design.shared.ui.modifier.DropdownStyle
import no.callelor.feltadmin.report.document.AttachmentAction
import no.callelor.feltadmin.attachment.model.AttachmentActionIcon
import no.callelor.feltadmin.attachment.model.AttachmentFileList
import no.callelor.feltadmin.attachment.model.AttachmentMenu
import no.callelor.feltadmin.attachment.model.AttachmentMessage
import no.callelor.feltadmin.attachment.model.AttachmentPanel
import no.callelor.feltadmin.common.ui.button.ActionButton
import no.callelor.feltadmin.common.ui.tooltip.LabelTooltip

import org.jetbrains.compose.resources.painterResource

/**
 * A card showing the panel title, then either a message or the list of attached files,
 * followed by the panel's buttons. A button whose action is an [AttachmentMenu] opens a
 * dropdown of its options instead of firing the action directly.
 */
@Composable
fun AttachmentSection(
    panel: AttachmentPanel,
    expanded: Boolean,
    onAction: (AttachmentAction) -> Unit,
) {
    // The card itself carries no click handling; only file rows, icon buttons, panel buttons and
    // menu options react to taps.
    Card(
        colors = CardDefaults.cardColors(
            containerColor = if (expanded) {
                MaterialTheme.colorScheme.surfaceVariant
            } else {
                MaterialTheme.colorScheme.surface
            },
        ),
    ) {
        // The 48dp minimum height keeps a card with a short title and no content or buttons from
        // collapsing below a normal touch row.
        Column(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp),
        ) {
            Text(
                text = panel.title,
                modifier = Modifier.padding(horizontal = 16.dp),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            // Only these two content kinds draw anything between the title and the buttons; the
            // value is bound once so each branch reads it as its smart-cast type.
            when (val content = panel.content) {
                is AttachmentMessage -> {
                    // The fixed 44dp height makes a message take roughly the space of a file row,
                    // so the card does not jump much between the two states.
                    Text(
                        text = content.message,
                        modifier = Modifier
                            .padding(16.dp)
                            .height(44.dp),
                    )
                }
                is AttachmentFileList -> {
                    Column(modifier = Modifier.padding(vertical = 16.dp)) {
                        // The index is used only to decide whether a row gets a divider below it.
                        content.files.forEachIndexed { index, file ->
                            Box(
                                modifier = Modifier
                                    .height(48.dp)
                                    .fillMaxWidth()
                                    .clickable {
                                        // The open action is logged and then forwarded unchanged,
                                        // so the same object that was logged reaches onAction.
                                        Logger.log("CLOWN", "Open attachment: " + file.openAction)
                                        onAction(file.openAction)
                                    }
                                    .padding(horizontal = 16.dp),
                            ) {
                                // The panel icon is shared by every file row; when it is null no
                                // leading icon is drawn and the text starts at the row's edge.
                                val icon = panel.icon?.resource
                                if (icon != null) {
                                    // The icon is decorative, hence a null content description.
                                    // Its 32dp size includes the 8dp end padding, so the glyph
                                    // draws in 24dp, and the text column's 40dp start inset leaves
                                    // a further 8dp gap after it.
                                    Icon(
                                        painter = painterResource(icon),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(32.dp)
                                            .padding(end = 8.dp)
                                            .align(Alignment.CenterStart),
                                    )
                                }
                                // Text column leaves room for the leading icon and the trailing actions
                                Column(
                                    modifier = Modifier
                                        .align(Alignment.CenterStart)
                                        .padding(start = if (icon != null) 40.dp else 0.dp, end = 56.dp),
                                ) {
                                    // The text column's 56dp end inset equals one 48dp icon button
                                    // plus this row's 8dp end padding.
                                    Text(text = file.title)
                                    // A blank subtitle, whether empty or only spaces, is left out
                                    // so the title sits alone at the vertical centre of the 48dp
                                    // row.
                                    if (file.subtitle.isNotBlank()) {
                                        Text(
                                            text = file.subtitle,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            fontSize = 12.sp,
                                            lineHeight = 12.sp,
                                        )
                                    }
                                }
                                // Trailing text and action buttons are pinned to the right edge of
                                // the Box, on top of the same area the clickable row covers.
                                Row(
                                    modifier = Modifier
                                        .padding(end = 8.dp)
                                        .align(Alignment.CenterEnd),
                                ) {
                                    // A null trailing text draws nothing; an empty one still adds
                                    // a Text with its 4dp end padding.
                                    file.trailingText?.let { trailingText ->
                                        Text(
                                            text = trailingText,
                                            modifier = Modifier
                                                .align(Alignment.CenterVertically)
                                                .padding(end = 4.dp),
                                        )
                                    }
                                    // Each action button has its own click, so tapping it sends
                                    // that action rather than the row's open action.
                                    for (fileAction in file.actions) {
                                        LabelTooltip(text = fileAction.label) {
                                            IconButton(onClick = { onAction(fileAction.action) }) {
                                                // This when is an expression over the enum, so it
                                                // must cover every AttachmentActionIcon value. The
                                                // delete icon comes from this module's resources,
                                                // while email and preview come from the common
                                                // resources.
                                                val resource = when (fileAction.icon) {
                                                    AttachmentActionIcon.Delete -> Res.drawable.delete
                                                    AttachmentActionIcon.Email -> CommonRes.drawable.email
                                                    AttachmentActionIcon.Preview -> CommonRes.drawable.preview
                                                }
                                                // Unlike the leading file icon, action icons use the
                                                // label as their content description, the same text
                                                // the tooltip shows.
                                                Icon(
                                                    painter = painterResource(resource),
                                                    contentDescription = fileAction.label,
                                                )
                                            }
                                        }
                                    }
                                }
                                // Dividers go only between rows: with three files, rows 0 and 1
                                // get one at their bottom and row 2 does not.
                                if (index != content.files.lastIndex) {
                                    ListDivider(modifier = Modifier.align(Alignment.BottomCenter))
                                }
                            }
                        }
                    }
                }
            }
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                for (button in panel.buttons) {
                    // One remembered flag is created per button and passed to that button's
                    // dropdown, so each menu reads and writes its own value.
                    val menuExpanded = remember { mutableStateOf(false) }
                    Box {
                        // The dropdown sits in the same Box as its button, so DropdownMenu
                        // positions itself against that button.
                        if (button.action is AttachmentMenu) {
                            AttachmentMenuDropdown(menuExpanded, onAction, button.action)
                        }
                        ActionButton(
                            model = button.model,
                            onClick = {
                                if (button.action is AttachmentMenu) {
                                    // Setting the flag is what opens the dropdown; no action is
                                    // sent until an option is picked.
                                    menuExpanded.value = true
                                } else {
                                    // Any other action goes straight to onAction without touching
                                    // the menu flag.
                                    onAction(button.action)
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}

/** Dropdown listing the menu's options; picking one sends the menu's selection with that option. */
@Composable
private fun AttachmentMenuDropdown(
    expanded: MutableState<Boolean>,
    onAction: (AttachmentAction) -> Unit,
    menu: AttachmentMenu,
) {
    // The expanded value is read from the shared state passed in, so the caller's button and this
    // menu stay in step.
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        modifier = DropdownStyle.modifier(Modifier),
    ) {
        Column {
            for (option in menu.options) {
                Box(
                    modifier = Modifier
                        .clickable {
                            expanded.value = false
                            onAction(menu.selection.copy(option = option))
                        }
                        .padding(16.dp)
                        .height(48.dp)
                        .sizeIn(minWidth = 170.dp),
                ) {
                    // formatLabel turns the option into its display text; the option itself, not
                    // this text, is what goes into the sent selection.
                    Text(
                        text = formatLabel(option),
                        modifier = Modifier.align(Alignment.CenterStart),
                    )
                }
            }
        }
    }
}
