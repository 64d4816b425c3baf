/*
 * Renders table-cell content in Compose. statusChip shows one line of text in a box with a bottom
 * border, led either by an icon or by a small colored dot chosen from a Color value. actionRow
 * shows an optional label next to an optional ActionButton. Both use CellDefaults.height unless
 * given a height, and both draw the same bottom border. The status chip becomes clickable only
 * when an onClick is passed.
 */
package no.callelor.feltadmin.ui.status

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.callelor.design.compose.icons.model.IconType
import no.callelor.design.compose.theme.borders.BorderSide
import no.callelor.design.compose.theme.borders.sideBorders
import no.callelor.design.compose.theme.dimens.Dimensions
import no.callelor.feltadmin.ui.ActionButton
import no.callelor.feltadmin.table.model.CellAction
import no.callelor.feltadmin.table.model.Color
import org.jetbrains.compose.resources.painterResource
import unnamed.statusGray
import unnamed.statusGreen
import unnamed.statusYellow

@Composable
fun statusChip(
    text: String,
    color: Color = Color.None,
    icon: IconType = IconType.None,
    textStyle: TextStyle = MaterialTheme.typography.l(),
    width: Dp? = null,
    height: Dp = CellDefaults.height,
    borderWidth: Dp = Dimensions.borderWidth,
    onClick: (() -> Unit)? = null,
) {
    // Maps the cell color to a theme color. Color.None gives null, which later stops the dot from
    // being drawn at all.
    val dotColor = when (color) {
        Color.None -> null
        Color.Red -> MaterialTheme.colorScheme.y()
        Color.Yellow -> MaterialTheme.colorScheme.statusYellow()
        Color.Green -> MaterialTheme.colorScheme.statusGreen()
        Color.Gray -> MaterialTheme.colorScheme.statusGray()
    }

    var outerModifier: Modifier = Modifier
    // Width is fixed only when given. With null the box sizes to its content, while height is
    // always fixed.
    outerModifier = outerModifier.then(if (width != null) Modifier.width(width) else Modifier)
    outerModifier = outerModifier.height(height)
    // The border is applied before the click modifier below, so the clickable area is the sized,
    // bordered box.
    outerModifier = outerModifier.sideBorders(
        bottom = BorderSide(borderWidth, MaterialTheme.colorScheme.B()),
    )
    // The click modifier is built on a plain Modifier and appended to the chain
    outerModifier = outerModifier.then(
        if (onClick != null) Modifier.clickable { onClick?.invoke() } else Modifier,
    )

    Box(modifier = outerModifier) {
        // The icon sits at the start edge, vertically centered, at 20dp.
        if (icon != IconType.None) {
            Icon(
                painterResource(icon.resource),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterStart).size(20.dp),
            )
        }
        // The start padding is 24dp with an icon, which leaves 4dp between the 20dp icon and the
        // text, and 16dp otherwise, which leaves room for the dot. Text longer than one line is
        // cut with an ellipsis.
        BasicText(
            text = text,
            modifier = Modifier
                .drawWithCache {
                    // The dot's size and horizontal offset are worked out in the cache block, so
                    // each draw pass reuses them.
                    val resource = icon.resource
                    val dotSize = 7.dp
                    // With a 7dp dot the center lands at 8 - 3.5 = 4.5dp, so the dot spans 1dp to
                    // 8dp and stays inside the 16dp start padding.
                    val dotCenterX = 8.dp - dotSize / 2f
                    val dotRadius = dotSize.toPx() / 2f
                    onDrawBehind {
                        // Colored status dot, drawn only when there is no icon
                        if (resource == null && dotColor != null) {
                            // The vertical center is half the chip height passed in, for example
                            // 24dp for a 48dp chip, not half of the text's own measured height.
                            drawCircle(
                                color = dotColor,
                                radius = dotRadius,
                                center = Offset(dotCenterX.toPx(), height.toPx() / 2f),
                            )
                        }
                    }
                }
                .padding(
                    start = if (icon != IconType.None) 24.dp else 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            style = textStyle.copy(color = MaterialTheme.colorScheme.q()),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun actionRow(
    cellAction: CellAction,
    width: Dp,
    height: Dp = CellDefaults.height,
    onClick: (() -> Unit)?,
) {
    Row(
        modifier = Modifier
            .width(width)
            .height(height)
            .sideBorders(
                bottom = BorderSide(Dimensions.borderWidth, MaterialTheme.colorScheme.B()),
            )
            .clickable(enabled = false, onClickLabel = null, role = null, onClick = {})
            .padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is optional. When present it gets 4dp of space before the button.
        if (cellAction.label != null) {
            Text(
                text = cellAction.label.text,
                modifier = Modifier.padding(end = 4.dp),
            )
        }
        // Without an onClick no button is shown, so the row holds only the label. The button's
        // enabled state comes from cellAction.enabled.
        if (onClick != null) {
            ActionButton(
                Modifier,
                cellAction.enabled,
                onClick,
            )
        }
    }
}
