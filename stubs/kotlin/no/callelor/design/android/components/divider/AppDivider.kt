/* Stand-in for the maker's design system: a one-line divider. */
package no.callelor.design.android.components.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

enum class DividerOrientation { Horizontal, Vertical }

val Vertical = DividerOrientation.Vertical

@Composable
fun AppDivider(modifier: Modifier, color: Color, orientation: DividerOrientation = DividerOrientation.Horizontal) =
    if (orientation == Vertical) VerticalDivider(modifier, color = color) else HorizontalDivider(modifier, color = color)
