/*
 * Holds three composable lambdas. Each takes a PaneEntry inside an AnimatedContentScope and draws
 * that entry's Content in a Box filling the available space.
 */
package no.callelor.feltadmin.navigation2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Extracted composable lambdas that show a pane's entry filling the available space.
 */
object ContentComposables {

    /**
     * Only pane.entry is read here. The AnimatedContentScope receiver is not used in the body.
     */
    val defaultContent: @Composable AnimatedContentScope.(PaneEntry<*>) -> Unit = { pane ->
        Box(modifier = Modifier.fillMaxSize()) {
            pane.entry.Content()
        }
    }

    /**
     * Draws exactly as defaultContent does.
     */
    val alternateContent: @Composable AnimatedContentScope.(PaneEntry<*>) -> Unit = { pane ->
        Box(modifier = Modifier.fillMaxSize()) {
            pane.entry.Content()
        }
    }

    /** Shows nothing when there is no pane. */
    val optionalContent: @Composable AnimatedContentScope.(PaneEntry<*>?) -> Unit = { pane ->
        if (pane != null) {
            // A null pane emits no Box at all, so nothing takes up space.
            Box(modifier = Modifier.fillMaxSize()) {
                pane.entry.Content()
            }
        }
    }
}
