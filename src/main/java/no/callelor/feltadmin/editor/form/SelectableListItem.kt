/*
 * Draws a form row for a SelectableItem: a label header, a bordered single-line box holding the
 * item text and an optional trailing icon button, and a message underneath. drawItem chooses the
 * border color and the icon tint from three cases: not selectable, selectable with a message, and
 * selectable without one. It then passes the tint to drawActionButton. The same callbackAction
 * serves both the row tap and the button tap, and each is made clickable only when the item is
 * selectable.
 */
@file:JvmName("SelectableListItem")

package no.callelor.feltadmin.editor.form

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.eJ
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

import no.callelor.design.ui.theme.style.AppTheme
import no.callelor.feltadmin.editor.form.model.item.SelectableItem

/**
 * Renders a selectable list item with consistent styling.
 *
 * Supports two interaction modes:
 * - Item tap selection: When item is selectable, the entire item is tappable and
 *   calls [callbackAction]
 * - Action button: 48dp button with custom icon
 */
@Composable
fun drawItem(
    modifier: Modifier,
    item: SelectableItem,
    actionIcon: DrawableResource,
    drawActionButton: Boolean,
    callbackAction: () -> Unit
) {
    // Every border and tint choice below reads from this object, except the border for a
    // selectable item without a message, which comes from MaterialTheme's color scheme.
    val colors = eJ.b()

    // Border color depends on whether the item is selectable and has a message
    val backgroundColor = if (item.selectable) {
        // Only nullness is checked, so any non-null message switches the border color.
        if (item.message != null) {
            colors.g()
        } else {
            MaterialTheme.colorScheme.B()
        }
    } else {
        colors.b()
    }

    // This tint uses the same three cases as the border but only reaches the action button; the
    // row text keeps its default color.
    val contentColor = if (item.selectable) {
        if (item.message != null) {
            colors.f()
        } else {
            colors.d()
        }
    } else {
        colors.e()
    }

    // The caller's modifier applies only to this outer column, which stacks header, row and
    // message vertically.
    Column(
        modifier = modifier
    ) {
        ItemHeader(text = item.label)

        // Row with colored border
        val itemModifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
        // The row is fixed at 48dp tall, the same size as the action button, and the tap applies
        // to the full-width padded box.
        Box(
            modifier = itemModifier
                .then(
                    // Make entire item clickable when selectable
                    if (item.selectable)
                        Modifier.clickable { callbackAction() }
                    else Modifier
                )
                .clip(RoundedCornerShape(4.dp))
                .height(48.dp)
                .border(width = 1.dp, color = backgroundColor, shape = RoundedCornerShape(4.dp))
        ) {
            // The 64dp end padding keeps text clear of the 48dp button plus its 4dp end padding
            // (52dp), and long text is cut to one line with an ellipsis.
            Text(
                text = item.text,
                modifier = Modifier
                    .padding(start = 16.dp, end = 64.dp) // Space for button on right
                    .align(Alignment.CenterStart),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Action button on edge
            Box(
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                // When this flag is false, the end box stays empty and only the row tap remains;
                // for a non-selectable item the button is still drawn but not clickable.
                if (drawActionButton) {
                    drawActionButton(
                        modifier = Modifier,
                        showAction = item.selectable,
                        tint = contentColor,
                        callbackAction = callbackAction,
                        actionIcon = actionIcon
                    )
                }
            }
        }

        // Message below the item
        ItemMessage(
            text = item.message,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp)
        )
    }
}

/**
 * Draws a 48dp square with a centered icon, clickable only when showAction is true; a null tint
 * leaves the icon's default tint.
 */
@Composable
fun drawActionButton(
    modifier: Modifier,
    showAction: Boolean,
    tint: Color? = null,
    callbackAction: () -> Unit,
    actionIcon: DrawableResource
) {
    // Padding comes before size, so the 4dp end gap sits outside the 48dp square, and the square
    // is clipped to the theme corner radius.
    val buttonModifier = modifier
        .padding(end = 4.dp)
        .size(48.dp)
        .clip(RoundedCornerShape(AppTheme.cornerRadius))
    Box(
        modifier = buttonModifier
            .then(
                if (showAction) buttonModifier.clickable { callbackAction() }
                else Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        // Icon's tint takes a non-null Color, so a null tint goes to the branch that omits the
        // argument.
        if (tint != null) {
            Icon(
                painter = painterResource(actionIcon),
                contentDescription = null,
                tint = tint
            )
        } else {
            Icon(
                painter = painterResource(actionIcon),
                contentDescription = null
            )
        }
    }
}
