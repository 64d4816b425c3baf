/* Stand-in for the design system's cards: an animated card that shows its content while visible. */
package no.callelor.design.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material3.Card as MaterialCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object Card {
    /** [cartesian]: the card stands on the map (its corner); the stand-in draws it the same. */
    @Composable
    fun Animated(isVisible: Boolean, modifier: Modifier, cartesian: Boolean, content: @Composable () -> Unit) =
        AnimatedVisibility(isVisible) { MaterialCard(modifier) { content() } }
}
