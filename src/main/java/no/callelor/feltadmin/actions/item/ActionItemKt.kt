/*
 * Renders one action described by an ActionButtonUiModel as either a Material3 button or a
 * full-width clickable row, depending on the enabled flag passed to ActionItem. ActionItem wraps
 * everything in TooltipWrapper, maps the model's ActionIcon to a drawable from one of two
 * generated resource classes, and builds the icon-and-text content. ActionItemContainer then
 * places that content inside the chosen container. In button mode the model's style, selected,
 * enabled, iconOnly and subtitle decide border, colors, padding and clickability, while row mode
 * reads none of style, selected or the model's enabled.
 */
package no.callelor.feltadmin.actions.item

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import feltadmin.common.generated.resources.Res as CommonRes
import feltadmin.common.generated.resources.ic_column
import feltadmin.common.generated.resources.ic_done
import feltadmin.common.generated.resources.ic_email
import feltadmin.common.generated.resources.ic_file
import feltadmin.common.generated.resources.ic_file_copy
import feltadmin.common.generated.resources.ic_filter
import feltadmin.common.generated.resources.ic_order
import feltadmin.generated.resources.Res
import feltadmin.generated.resources.ic_add
import feltadmin.generated.resources.ic_clear
import feltadmin.generated.resources.ic_date
import feltadmin.generated.resources.ic_delete
import feltadmin.generated.resources.ic_download
import feltadmin.generated.resources.ic_map
import feltadmin.generated.resources.ic_preview
import feltadmin.generated.resources.ic_save

import no.callelor.feltadmin.ui.actions.tooltip.view.TooltipWrapper
import unnamed.onSelectedContainer
import unnamed.selectedContainer

import org.jetbrains.compose.resources.painterResource

/**
 * Because enabled defaults to false, callers get the button form unless they pass true; onClick is
 * handed unchanged to whichever container is chosen.
 */
@Composable
fun ActionItem(
    modifier: Modifier = Modifier,
    action: ActionButtonUiModel,
    enabled: Boolean = false,
    onClick: () -> Unit
) {
    // Only icon-only actions get a tooltip text
    TooltipWrapper(text = action.label.takeIf { action.iconOnly } ?: "") {
        ActionItemContainer(modifier, action, enabled, onClick) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // This when is used as an expression without an else branch, so it must cover
                // every ActionIcon; adding an entry will not compile until it is mapped to a
                // drawable from Res or CommonRes here.
                val icon = when (action.icon) {
                    ActionIcon.Map -> Res.drawable.ic_map
                    ActionIcon.Filter -> CommonRes.drawable.ic_filter
                    ActionIcon.Clear -> Res.drawable.ic_clear
                    ActionIcon.Order -> CommonRes.drawable.ic_order
                    ActionIcon.Save -> Res.drawable.ic_save
                    ActionIcon.Done -> CommonRes.drawable.ic_done
                    ActionIcon.File -> CommonRes.drawable.ic_file
                    ActionIcon.Preview -> Res.drawable.ic_preview
                    ActionIcon.Add -> Res.drawable.ic_add
                    ActionIcon.Download -> Res.drawable.ic_download
                    ActionIcon.Email -> CommonRes.drawable.ic_email
                    ActionIcon.Delete -> Res.drawable.ic_delete
                    ActionIcon.Column -> CommonRes.drawable.ic_column
                    ActionIcon.FileCopy -> CommonRes.drawable.ic_file_copy
                    ActionIcon.Date -> Res.drawable.ic_date
                }
                // With a null contentDescription the icon adds no accessibility text, so any
                // spoken text comes from the label below or, for icon-only actions, the tooltip.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                // Icon-only actions show just the 24dp icon with no label or subtitle, and in
                // button mode they also get zero content padding.
                if (!action.iconOnly) {
                    Spacer(modifier = Modifier.size(8.dp))
                    // In row mode the label and subtitle are left-aligned; in button mode they are
                    // centered against each other.
                    Column(
                        horizontalAlignment = if (enabled) Alignment.Start else Alignment.CenterHorizontally
                    ) {
                        // Label and subtitle are each limited to one ellipsized line, so long text
                        // widens nothing beyond one line per field.
                        Text(
                            text = action.label,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        action.subtitle?.let { subtitle ->
                            Text(
                                text = subtitle,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
            }
        }
    }
}

// With enabled set the action is drawn as a full-width clickable row, otherwise as a button.
@Composable
private fun ActionItemContainer(
    modifier: Modifier,
    action: ActionButtonUiModel,
    enabled: Boolean,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Row mode has a fixed 48dp height and 16dp side padding, and because action.enabled is not
    // read here the row stays clickable even when the model marks the action disabled.
    if (enabled) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp)
                .clickable { onClick() }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    } else {
        val isEnabled = action.enabled
        // Only Outlined gets a border, and its look follows action.enabled; Regular and Error pass
        // null and draw none.
        val border = when (action.style) {
            ActionButtonStyle.Outlined -> ButtonDefaults.outlinedButtonBorder(action.enabled)
            else -> null
        }
        // iconOnly is checked first, so an icon-only action that also has a subtitle still gets
        // zero padding; a subtitle alone gives 24dp horizontal padding with no vertical padding,
        // and anything else uses the default button padding.
        val contentPadding = if (action.iconOnly) {
            PaddingValues(0.dp)
        } else if (action.subtitle != null) {
            PaddingValues(horizontal = 24.dp)
        } else {
            ButtonDefaults.ContentPadding
        }
        val colors = when (action.style) {
            ActionButtonStyle.Outlined -> {
                // selected changes colors only for Outlined buttons; Regular and Error ignore it.
                if (action.selected) {
                    ButtonDefaults.outlinedButtonColors(
                        containerColor = MaterialTheme.colorScheme.selectedContainer,
                        contentColor = MaterialTheme.colorScheme.onSelectedContainer
                    )
                } else {
                    ButtonDefaults.outlinedButtonColors()
                }
            }
            ActionButtonStyle.Regular -> ButtonDefaults.buttonColors()
            ActionButtonStyle.Error -> ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.error,
                contentColor = MaterialTheme.colorScheme.onError
            )
        }
        // The height is capped at 56dp, the width follows the content, and animateContentSize
        // animates size changes such as a new label or subtitle appearing.
        Button(
            onClick = { onClick() },
            modifier = modifier
                .heightIn(max = 56.dp)
                .wrapContentWidth()
                .animateContentSize(),
            enabled = isEnabled,
            colors = colors,
            border = border,
            contentPadding = contentPadding,
            content = content
        )
    }
}
