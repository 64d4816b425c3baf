/* Stand-in for the maker's toast model: the message sink and the toast shown. */
package no.callelor.common.model.toast

import no.callelor.common.model.device.DeviceInfo

typealias ToastSink = DeviceInfo

enum class Severity { Info, Caution, Error, Loading }

sealed interface ToastState {
    data object Idle : ToastState
}

data class ToastMessage(
    val text: String,
    val sticky: Boolean = false,
    val severity: Severity = Severity.Info,
    val visible: Boolean = true,
) : ToastState
