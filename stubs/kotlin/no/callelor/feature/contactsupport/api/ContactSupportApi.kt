/*
 * Stand-in for the maker's support service. The support server can't be had: this stand-in records
 * each request that it is sent (in [received], in the program's log and in support-requests.txt in
 * the user's FeltAdmin folder) and answers with a case number, counted from 1 in each run.
 */
package no.callelor.feature.contactsupport.api

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import no.callelor.common.Logger
import no.callelor.common.model.data.DataSource

/** A message to support, with what the program tells about itself and the files it attaches. */
data class SupportRequest(
    val app: String,
    val name: String,
    val email: String,
    val mobile: String,
    val message: String,
    val info: List<Pair<String, String>>,
    val attachments: Map<String, String>,
)

class ContactSupportApi(private val dataSource: DataSource) {
    /** Sends the request; returns its case number. */
    fun send(request: SupportRequest): Int = synchronized(received) {
        received += request
        val case = received.size
        Logger.info("SupportServer", "case $case from ${request.name} <${request.email}> ${request.mobile}: ${request.message}")
        runCatching {
            File(System.getProperty("user.home"), ".feltadmin/support-requests.txt").apply { parentFile.mkdirs() }
                .appendText("--- case $case\n$request\n")
        }
        case
    }

    companion object {
        /** What the server was sent in this run, oldest first. */
        val received: MutableList<SupportRequest> = CopyOnWriteArrayList()
    }
}
