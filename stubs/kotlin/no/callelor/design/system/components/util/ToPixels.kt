/* Stand-in for the design system's unit helper: a Dp in pixels at the screen's density. */
package no.callelor.design.system.components.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Dp.toPixels(): Float = with(LocalDensity.current) { toPx() }
