/*
 * Renders a stack of pane entries either as one full-screen pane or as a list pane beside a detail
 * pane. Panes typed SlideInRight count as details: the newest non-detail pane goes on the left and
 * the newest detail pane goes on the right. Both layouts get a direction from the stack size and
 * choose a fade or slide per pane. Each pane is keyed by its entry's contentKey, so a pane whose
 * key is unchanged is not animated again. The right pane's weight animates towards a tiny value
 * and the pane is removed once it gets there, while a cached copy of the last detail pane keeps it
 * visible during the collapse.
 */
package no.callelor.feltadmin.navigation2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import no.callelor.library.navigation.Transition
import no.callelor.library.navigation.rememberIsForward
import no.callelor.library.navigation.slideIn
import no.callelor.library.navigation.slideOut

@Composable
fun displaySinglePane(panes: List<PaneEntry<*>>) {
    singlePaneContent(panes)
}

@Composable
fun displayListDetailPanes(panes: List<PaneEntry<*>>) {
    listDetailPanesContent(panes)
}

@Composable
private fun singlePaneContent(panes: List<PaneEntry<*>>) {
    // Only the top of the stack is shown, and an empty stack draws nothing.
    val listPane = panes.lastOrNull() ?: return

    val isForward = rememberIsForward(panes.size)

    AnimatedContent(
        targetState = listPane,
        transitionSpec = { leftPaneTransition(isForward) },
        contentKey = { pane -> leftContentKey(pane) },
        label = "phone",
    ) { pane ->
        pane.entry.Content()
    }
}

@Composable
private fun listDetailPanesContent(panes: List<PaneEntry<*>>) {
    // An empty stack draws nothing.
    if (panes.isEmpty()) return

    val isForward = rememberIsForward(panes.size)

    // Every pane not typed SlideInRight, including Fade and SlideInLeft panes, is treated as a
    // list pane.
    val listPane = panes.lastOrNull { pane -> pane.type != Transition.SlideInRight }
    val detailPane = panes.lastOrNull { pane -> pane.type == Transition.SlideInRight }
    val showBothPanes = listPane != null && detailPane != null

    Row(
        modifier = Modifier.fillMaxSize()
    ) {
        // With both panes showing, the left and right weights are 1 and 1, an even split.
        // Otherwise the weights are 2 on the left against at most 1 on the right, so the right
        // pane shrinks as its weight animates down.
        val weightState: State<Float> = animateFloatAsState(
            targetValue = if (showBothPanes) 1f else 2f,
        )
        // The weight animates towards a tiny positive value instead of zero, because Compose
        // rejects a weight of zero.
        val borderState: State<Float> = animateFloatAsState(
            targetValue = if (showBothPanes) 1f else 0.00001f,
        )

        Box(modifier = Modifier.weight(weightState.value).clipToBounds()) {
            AnimatedContent(
                targetState = listPane ?: panes.last(),
                transitionSpec = { detailPaneTransition(isForward) },
                contentKey = { pane -> contentKey(pane) },
                label = "left_pane",
            ) { pane ->
                pane.entry.Content()
            }
        }

        // The right pane is left out of the layout once its weight has collapsed.
        if (borderState.value != 0.00001f) {
            Box(modifier = Modifier.weight(borderState.value).clipToBounds()) {
                // Keeps the last detail pane so it stays visible while the pane collapses.
                val cachedDetailPane = remember {
                    mutableStateOf<PaneEntry<*>?>(null)
                }
                if (detailPane != null) {
                    // The cache is written during composition, so it holds the newest detail pane
                    // seen so far.
                    cachedDetailPane.value = detailPane
                }

                val rightPane = if (showBothPanes) {
                    detailPane
                } else {
                    cachedDetailPane.value
                }

                AnimatedContent(
                    targetState = rightPane,
                    transitionSpec = { rightPaneTransition(isForward) },
                    contentKey = { pane -> rightContentKey(pane) },
                    label = "right_pane",
                ) { pane ->
                    pane?.entry?.Content()
                }
            }
        }
    }
}

private fun leftContentKey(pane: PaneEntry<*>) =
    pane.entry.contentKey

private fun contentKey(pane: PaneEntry<*>) =
    pane.entry.contentKey

private fun AnimatedContentTransitionScope<PaneEntry<*>>.leftPaneTransition(isForward: Boolean): ContentTransform =
    paneTransition(targetState, isForward, 250)

private fun AnimatedContentTransitionScope<PaneEntry<*>>.detailPaneTransition(isForward: Boolean): ContentTransform =
    paneTransition(targetState, isForward, 150)

/**
 * A null pane maps to a fixed key, so moving between no pane and a pane still animates.
 */
private fun rightContentKey(pane: PaneEntry<*>?) =
    pane?.entry?.contentKey ?: "empty"

private fun rightPaneTransition(isForward: Boolean): ContentTransform =
    if (isForward) slideIn(150) else slideOut(150)

/**
 * Fade panes fade in both directions, and other panes slide according to the direction. The
 * incoming content gets z-index 1, and no size transform is applied.
 */
private fun paneTransition(pane: PaneEntry<*>, isForward: Boolean, duration: Int): ContentTransform =
    if (pane.type == Transition.Fade) {
        ContentTransform(fadeIn(tween(duration)), fadeOut(tween(duration)), 1f, null)
    } else if (isForward) {
        slideIn(duration)
    } else {
        slideOut(duration)
    }
