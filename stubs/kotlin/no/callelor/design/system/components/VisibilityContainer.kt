/* Stand-in for the design system's visibility container: shows its content while visible (the animation is left out). */
package no.callelor.design.system.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun VisibilityContainer(visible: Boolean, modifier: Modifier, animate: Boolean, content: @Composable () -> Unit) {
    if (visible) Box(modifier) { content() }
}
