/* Stand-in for the maker's design system: a debug overlay, which this build leaves empty. */
package no.callelor.design.android.components.debug

import androidx.compose.runtime.Composable
import no.callelor.common.model.device.DeviceInfo

@Composable
fun DebugInfo(deviceInfo: DeviceInfo, debugInfoVisible: Boolean) = Unit
