/*
 * Hosts the timeline LazyColumn and, when enabled, turns a long press followed by dragging into
 * calls on TimelineState: onDragStart picks the row, each move feeds onDragDelta, and both end and
 * cancel call reset. While dragging, the list scrolls whenever the dragged row nears the viewport
 * edge, through one remembered coroutine job.
 */
package no.callelor.feltadmin.ui.timeline.marker

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun TimelineContainer(
    modifier: Modifier = Modifier,
    layoutInfo: LazyListState = rememberLazyListState(),
    state: PaddingValues = PaddingValues(0.dp),
    timelineState: TimelineState,
    enabled: Boolean,
    content: LazyListScope.() -> Unit
) {
    // Remembered across recompositions so later drag events can see whether the previous scroll is
    // still running.
    var scrollJob by remember { mutableStateOf<Job?>(null) }
    val scope = rememberCoroutineScope()

    LazyColumn(
        modifier = modifier.then(
            if (enabled) {
                // Keyed on timelineState, so gesture detection restarts when a new state object is
                // passed.
                Modifier.pointerInput(timelineState) {
                    detectDragGesturesAfterLongPress(
                        onDragStart = { offset -> timelineState.onDragStart(offset) },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            timelineState.onDragDelta(dragAmount)

                            // Scroll the list while the dragged item is held past the viewport edge
                            if (scrollJob?.isActive != true) {
                                // Signed pixels past the edge: positive near the bottom, negative
                                // near the top, zero otherwise; a new scroll starts only after the
                                // previous one has finished.
                                val overscroll = timelineState.getSnapOffset()
                                if (overscroll != 0f) {
                                    // scrollBy suspends until the list has moved by that amount;
                                    // the next drag event then measures again.
                                    scrollJob = scope.launch { timelineState.layoutInfo.scrollBy(overscroll) }
                                } else {
                                    scrollJob?.cancel()
                                }
                            }
                        },
                        onDragEnd = { timelineState.reset() },
                        onDragCancel = { timelineState.reset() }
                    )
                }
            } else {
                // Without the gesture the list only scrolls normally.
                Modifier
            }
        ),
        state = layoutInfo,
        contentPadding = state,
        content = content
    )
}
