/*
 * Stand-in for the maker's feature configuration: what the screens share from the window, and the
 * desktop's handling of files, documents and e-mail. Where the desktop has no handler for it, the
 * person is told so and the failure is logged.
 */
package no.callelor.feature.config

import java.awt.Desktop
import java.io.File
import java.net.URI
import java.net.URLEncoder
import no.callelor.common.Logger
import no.callelor.common.model.data.DataSource
import no.callelor.common.model.device.DeviceInfo

class FeatureConfig(val deviceInfo: DeviceInfo, val dataSource: DataSource) {
    fun openLocalFile(path: String) = desktop(path) { if (path.contains("://")) browse(URI(path)) else open(File(path)) }

    fun viewDocument(path: String) = desktop(path) { open(File(path)) }

    /**
     * addCalleLorEmail would add the maker's own address, which this stand-in doesn't know, so the
     * message has no recipient yet.
     */
    fun sendEmail(files: List<String>, subject: String, info: String, addCalleLorEmail: Boolean) =
        desktop(files.joinToString()) { mail(mailto(files, subject, info)) }

    /**
     * A message with the subject whose text is the info and then the files' names: the desktop's
     * mail call takes a mailto URI only, so the files are not attached.
     */
    private fun mailto(files: List<String>, subject: String, info: String) =
        URI("mailto:?subject=" + encode(subject) + "&body=" + encode((listOf(info).filter(String::isNotEmpty) + files).joinToString("\n")))

    private fun encode(text: String) = URLEncoder.encode(text, Charsets.UTF_8).replace("+", "%20")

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
