/*
 * Stand-in for the maker's design system: the overlay drawn over the whole window. It shows the
 * message that DeviceInfo holds in a small box at the bottom of the window, coloured by its
 * severity, with a progress mark while something loads, until the message is cleared. It has no
 * debug details of its own, so debugInfoVisible changes nothing here.
 */
package no.callelor.design.android.components.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.toast.Severity
import no.callelor.common.model.toast.ToastMessage
import no.callelor.common.model.toast.ToastState

@Composable
fun DebugInfo(deviceInfo: DeviceInfo, debugInfoVisible: Boolean) {
    val state by deviceInfo.state.collectAsState(ToastState.Idle)
    val message = state as? ToastMessage ?: return
    val colors = MaterialTheme.colorScheme
    val (background, text) = when (message.severity) {
        Severity.Info, Severity.Loading -> colors.inverseSurface to colors.inverseOnSurface
        Severity.Caution -> Color(0xFFFFD54F) to Color(0xFF3E2C00)
        Severity.Error -> colors.error to colors.onError
    }
    Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.BottomCenter) {
        Surface(
            modifier = Modifier.widthIn(max = 560.dp),
            shape = MaterialTheme.shapes.small,
            color = background,
            contentColor = text,
            shadowElevation = 4.dp,
        ) {
            Row(
                Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (message.severity == Severity.Loading) {
                    CircularProgressIndicator(Modifier.size(18.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
                }
                Text(message.text, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}
