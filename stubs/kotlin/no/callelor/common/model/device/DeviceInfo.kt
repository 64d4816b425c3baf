/* Stand-in for the maker's user-message sink: short messages shown to the person at the screen. */
package no.callelor.common.model.device

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.toast.ToastState

interface DeviceInfo {
    /** The message shown now, or Idle when there is none; the design system's overlay draws it. */
    val state: Flow<ToastState>

    fun showInfo(text: String, sticky: Boolean = false)
    fun showCaution(text: String)
    fun showError(text: String)
    fun showLoading(text: String)
    fun dismiss()
}
