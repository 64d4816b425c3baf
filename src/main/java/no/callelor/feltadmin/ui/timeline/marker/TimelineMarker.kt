/*
 * Wraps one lazy list row so it follows a drag held in TimelineState: the row at anchorIndex moves
 * with the live drag, the row at targetIndex plays the release animation, and every other row
 * animates its placement when the list reorders.
 */
package no.callelor.feltadmin.ui.timeline.marker

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex

/**
 * Bottom edge of an item in list pixels, e.g. offset 120 and size 80 give 200.
 */
fun itemEnd(it: LazyListItemInfo): Int = it.offset + it.size

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.drawAgain(
    layoutInfo: TimelineState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.(selected: Boolean) -> Unit
) {
    // Both shifts are scaled to two thirds and smoothed by a spring, so the row moves less than
    // the finger.
    val startAnimatable = animateFloatAsState(layoutInfo.computeAnchorOffset() * 0.67f)
    val endAnimatable = animateFloatAsState(layoutInfo.offsetAnimatable.value * 0.67f)

    val isSelected = index == layoutInfo.anchorIndex

    // zIndex 1 draws the moved row above its neighbours, and these rows skip animateItem so the
    // list's own placement animation does not fight the translation.
    val animatedModifier = if (isSelected) {
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = startAnimatable.value }
    } else if (index == layoutInfo.targetIndex) {
        Modifier
            .zIndex(1f)
            .graphicsLayer { translationY = endAnimatable.value }
    } else {
        Modifier.animateItem(placementSpec = spring(visibilityThreshold = IntOffset.VisibilityThreshold))
    }
    Column(modifier = modifier.then(animatedModifier)) {
        content(isSelected)
    }
}
