/* The theme's colours of a selected control, under the names the map button uses. */
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

val ColorScheme.selectedContainer: Color get() = primaryContainer
val ColorScheme.onSelectedContainer: Color get() = onPrimaryContainer
