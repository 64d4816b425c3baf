/* Stand-in for the maker's user-message sink: short messages shown to the person at the screen. */
package no.callelor.common.model.device

interface DeviceInfo {
    fun showInfo(text: String, sticky: Boolean = false)
    fun showCaution(text: String)
    fun showError(text: String)
    fun showLoading(text: String)
    fun dismiss()
}
