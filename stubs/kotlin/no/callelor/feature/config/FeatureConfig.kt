/*
 * Stand-in for the maker's feature configuration: what the screens share from the window, and the
 * desktop's handling of files, documents and e-mail. Where the desktop has no handler for it, the
 * person is told so and the failure is logged.
 */
package no.callelor.feature.config

import java.awt.Desktop
import java.io.File
import java.net.URI
import no.callelor.common.Logger
import no.callelor.common.model.data.DataSource
import no.callelor.common.model.device.DeviceInfo

class FeatureConfig(val deviceInfo: DeviceInfo, val dataSource: DataSource) {
    fun openLocalFile(path: String) = desktop(path) { if (path.contains("://")) browse(URI(path)) else open(File(path)) }

    fun viewDocument(path: String) = desktop(path) { open(File(path)) }

    fun sendEmail(files: List<String>) = desktop(files.joinToString()) { mail(URI("mailto:")) }

    private fun desktop(what: String, action: Desktop.() -> Unit) {
        try {
            Desktop.getDesktop().action()
        } catch (e: Exception) {
            Logger.warn("FeatureConfig", "The desktop could not handle $what", e)
            deviceInfo.showError(noHandlerMessage(what))
        }
    }

    companion object {
        fun noHandlerMessage(what: String) = "Ingen program på denne maskinen kan åpne $what"
    }
}
