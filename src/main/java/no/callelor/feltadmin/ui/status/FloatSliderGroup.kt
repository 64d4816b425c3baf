/*
 * Provides a narrow, full-height handle that changes one entry in a shared list of widths by
 * horizontal dragging. Each drag delta is added to the entry at index and clamped to the table's
 * minimum and maximum column width in pixels. The result is passed to updateSliderValue with the
 * field name and written back as a new list, so readers of sliders recompose. The handle icon is
 * visible only while the hover state in expanded is true.
 */
package no.callelor.feltadmin.ui.status

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import no.callelor.design.system.components.util.toPixels
import no.callelor.feltadmin.app.ui.hoverState
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.drag_handle

@Composable
fun SliderGroup(
    sliders: MutableState<List<Float>>,
    index: Int,
    field: String,
    updateSliderValue: (String, Float) -> Any
) {
    val expanded = remember { mutableStateOf(value = false) }

    // Bounds are converted from Dp to pixels so they compare directly with the pixel deltas that
    // draggable reports.
    val minValue = TableDefaults.minColumnWidth.toPixels()
    val maxValue = TableDefaults.maxColumnWidth.toPixels()

    IconButton(
        onClick = { },
        modifier = Modifier
            .fillMaxHeight()
            .width(16.dp)
            .hoverState(expanded)
            .draggable(
                state = rememberDraggableState { delta ->
                    // Update the value of the slider whenever it is dragged, kept within its bounds
                    val values = sliders.value.toMutableList()
                    // Delta is positive when dragging right. For example, with bounds 50 to 300
                    // px, a value of 290 dragged by +20 gives 310, which is stored as 300. A value
                    // of 60 dragged by -30 gives 30, stored as 50.
                    val state: Float = values[index] + delta
                    val value = when {
                        state < minValue -> minValue
                        state > maxValue -> maxValue
                        else -> state
                    }
                    values[index] = value
                    updateSliderValue(field, value)
                    // A new list is assigned rather than the old one mutated. The state therefore
                    // holds a different object, and composables reading sliders are recomposed.
                    sliders.value = values
                },
                orientation = Orientation.Horizontal
            )
    ) {
        // The handle is only visible while hovered
        Icon(
            painterResource(Res.drawable.drag_handle),
            contentDescription = null,
            modifier = Modifier
                .rotate(90f)
                .alpha(if (expanded.value) 1f else 0f)
        )
    }
}
