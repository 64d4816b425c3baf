/* Stand-in for the UI library's trailing badge of a list card: the badge's text on its colour. */
package no.callelor.core.ui.components.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import no.callelor.common.model.theme.ThemeColor
import no.callelor.design.system.components.badge.IconSource

@Composable
fun TrailingIndicator(modifier: Modifier, badge: IconSource) {
    val color = when (badge.color) {
        ThemeColor.Success -> Color(0xFFB7E4C7)
        ThemeColor.Warning -> Color(0xFFFFE8A3)
        ThemeColor.Danger -> Color(0xFFF5B7B1)
        ThemeColor.ContainerSurfaceSoft -> MaterialTheme.colorScheme.surfaceVariant
    }
    Text(
        badge.text,
        modifier.background(color, RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
        color = Color.Black,
        style = MaterialTheme.typography.labelMedium,
    )
}
