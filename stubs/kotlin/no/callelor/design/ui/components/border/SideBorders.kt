/* Stand-in for the design system's borders: a line drawn along a chosen side of a component. */
package no.callelor.design.ui.components.border

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class BorderSide(val width: Dp, val color: Color)

/** Draws the bottom side's line, when there is one, inside the component's bounds. */
fun Modifier.sideBorders(bottom: BorderSide? = null): Modifier = drawBehind {
    if (bottom != null) {
        val y = size.height - bottom.width.toPx() / 2
        drawLine(bottom.color, Offset(0f, y), Offset(size.width, y), bottom.width.toPx())
    }
}
