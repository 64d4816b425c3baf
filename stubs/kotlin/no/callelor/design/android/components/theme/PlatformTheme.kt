/* Stand-in for the maker's design system: light or dark colours and the text scale. */
package no.callelor.design.android.components.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

object Settings {
    /** Narrower windows get the compact layout. */
    val MinWidth = 600.dp
}

@Composable
fun PlatformTheme(isDarkMode: Boolean, fontSize: Float, content: @Composable () -> Unit) {
    val density = LocalDensity.current
    MaterialTheme(colorScheme = if (isDarkMode) darkColorScheme() else lightColorScheme()) {
        CompositionLocalProvider(LocalDensity provides Density(density.density, fontSize), content = content)
    }
}
