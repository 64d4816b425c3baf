/*
 * Holds the drag state of a reorderable lazy list: the grabbed row, how far the finger has moved
 * and which index the row now occupies. onDragStart must come first; onDragDelta then reports each
 * swap through onRangeChanged, getSnapOffset gives the container its scroll distance, and reset
 * starts the release animation.
 */
package no.callelor.feltadmin.ui.timeline.marker

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TimelineState(
    val layoutInfo: LazyListState, // state of the lazy list whose items are dragged
    private val scope: CoroutineScope,
    private val onRangeChanged: (Int, Int) -> Unit,
) {
    /**
     * Total vertical drag in pixels since onDragStart, positive downward.
     */
    private val offsetState = mutableStateOf(0f)
    private var offset: Float
        get() = offsetState.value
        set(value) {
        offsetState.value = value
    }
    /**
     * Holds the grabbed row's top offset from drag start, used as the base in computeAnchorOffset.
     */
    private val indexState = mutableStateOf(0)
    private var index: Int
        get() = indexState.value
        set(value) {
            indexState.value = value
        }
    private val anchorIndexState = mutableStateOf<Int?>(null)
    var anchorIndex: Int?
        get() = anchorIndexState.value
        private set(value) {
            anchorIndexState.value = value
        }
    /**
     * Shift of the dragged row from its current slot, e.g. index 300, offset 150 and anchor row at
     * 400 give 50; zero when that row is not visible.
     */
    fun computeAnchorOffset(): Float {
        val anchorItem = layoutInfo.layoutInfo.visibleItemsInfo.find { it.index == anchorIndex }
        return if (anchorItem != null) {
            index+offset - anchorItem.offset
        } else {
            0f
        }
    }
    var offsetAnimatable = Animatable(0f)
        private set

    private val currentItemState = mutableStateOf<LazyListItemInfo?>(null)
    private var currentItem: LazyListItemInfo?
        get() = currentItemState.value
        set(value) {
            currentItemState.value = value
        }
    private val targetIndexState = mutableStateOf<Int?>(null)
    var targetIndex: Int?
        get() = targetIndexState.value
        private set(value) {
            targetIndexState.value = value
        }

    /**
     * Hit-tests the touch y against visible rows; a touch outside every row leaves the state idle
     * and later deltas return early.
     */
    fun onDragStart(offsetFromAnchor: Offset) {
        val newItem = layoutInfo.layoutInfo.visibleItemsInfo.find {
            it.offset <= offsetFromAnchor.y.toInt() && (offsetFromAnchor.y.toInt() <= it.offset + it.size)
        }
        if (newItem != null) {
            currentItem = newItem
            anchorIndex = newItem.index
            index = newItem.offset
        }
    }

    /**
     * Hands the released row to targetIndex and animates its shift to zero before clearing it,
     * while the drag fields reset at once.
     */
    fun reset() {
        if (anchorIndex != null) {
            targetIndex = anchorIndex
            val releaseOffset = computeAnchorOffset()
            scope.launch {
                offsetAnimatable.snapTo(releaseOffset)
                offsetAnimatable.animateTo(0f)
                targetIndex = null
            }
        }
        index = 0
        offset = 0f
        anchorIndex = null
        currentItem = null
    }

    fun onDragDelta(dragOffset: Offset) {
        offset += dragOffset.y
        val (startOffset, endOffset) = currentItem?.let {
            Pair(it.offset, itemEnd(it))
        } ?: return
        val start = startOffset + offset
        val end = endOffset + offset

        val targetItem = anchorIndex?.let {
            layoutInfo.layoutInfo.visibleItemsInfo.getOrNull(it - layoutInfo.layoutInfo.visibleItemsInfo.first().index)
        } ?: return

        // Example: row 200..300 dragged down 110 spans 310..410 and passes neighbour 300..400's
        // bottom, so that becomes the new slot; at 60 the span 260..360 does not.
        val newTarget = layoutInfo.layoutInfo.visibleItemsInfo.filterNot {
            itemEnd(it) < start || it.offset > end || targetItem.index == it.index
        }.find {
            if (start - targetItem.offset > 0f) {
                end > itemEnd(it)
            } else {
                start < it.offset
            }
        }
        if (newTarget != null) {
            anchorIndex?.let { fromIndex ->
                scope.launch {
                    // anchorIndex is updated right away, so the next delta compares against the
                    // new slot.
                    onRangeChanged(fromIndex, newTarget.index)
                }
            }
            anchorIndex = newTarget.index
        }
    }

    fun getSnapOffset(): Float {
        val snapItem = currentItem ?: return 0f
        val start = snapItem.offset + offset
        val end = itemEnd(snapItem) + offset

        // Distance the dragged item reaches past the viewport edge, with a 50 px margin
        val snapOffset: Float? = if (offset > 0) {
            // Example: end 980 with viewport end 1000 gives 30, so the list scrolls 30 px forward.
            val overflow = end - layoutInfo.layoutInfo.viewportEndOffset + 50f
            overflow.takeIf { it > 0f }
        } else if (offset < 0) {
            val overflow = start - layoutInfo.layoutInfo.viewportStartOffset - 50f
            overflow.takeIf { it < 0f }
        } else {
            null
        }

        return snapOffset ?: 0f
    }
}
