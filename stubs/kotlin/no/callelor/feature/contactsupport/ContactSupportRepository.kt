/*
 * Stand-in for the maker's contact-support feature: sends the person's message to support with
 * their contact details (kept by ContactSupportSettings), the signed-in user, the program's system
 * info, and its recent log lines (written to the log file) and native panic file as attachments.
 */
package no.callelor.feature.contactsupport

import java.io.File
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.login.LoginState
import no.callelor.common.model.region.Region
import no.callelor.feature.contactsupport.api.ContactSupportApi
import no.callelor.feature.contactsupport.api.SupportRequest
import no.callelor.library.analytics.Analytics

/** How a message to support went. */
sealed interface SupportResult {
    /** A blank message is not sent. */
    data object EmptyMessage : SupportResult

    data class Sent(val caseNumber: Int) : SupportResult

    data class Failed(val reason: String) : SupportResult
}

class ContactSupportRepository(
    private val api: ContactSupportApi,
    private val sessionState: no.callelor.common.model.session.SessionState,
    private val region: Region,
    private val logger: no.callelor.common.model.logging.Logger,
    private val analytics: Analytics,
    private val deviceInfo: DeviceInfo,
    private val info: SupportInfoProvider,
    private val settings: ContactSupportSettings,
) {
    val contactEmail: Flow<String> get() = settings.contactEmail
    val contactMobile: Flow<String> get() = settings.contactMobile

    suspend fun saveContactEmail(value: String) = settings.saveContactEmail(value)

    suspend fun saveContactMobile(value: String) = settings.saveContactMobile(value)

    /**
     * A blank message is not sent: the person is asked to write one. Contact details left empty
     * are those of the signed-in user.
     */
    suspend fun send(message: String): SupportResult {
        if (message.isBlank()) {
            deviceInfo.showCaution(EMPTY_MESSAGE)
            return SupportResult.EmptyMessage
        }
        return try {
            val user = region.observeUserState().first() as? LoginState.Shown
            val request = SupportRequest(
                app = info.getAppName(),
                name = listOfNotNull(user?.firstName, user?.lastName).joinToString(" "),
                email = settings.contactEmail.first().ifBlank { user?.email.orEmpty() },
                mobile = settings.contactMobile.first().ifBlank { user?.mobileNumber.orEmpty() },
                message = message.trim(),
                info = info.collectInfo(),
                attachments = withContext(Dispatchers.IO) { attachments() },
            )
            SupportResult.Sent(api.send(request)).also { deviceInfo.showInfo(SENT) }
        } catch (e: Exception) {
            Logger.error("ContactSupport", "The message to support was not sent", e)
            deviceInfo.showError(FAILED)
            SupportResult.Failed(e.message ?: e.toString())
        }
    }

    /** The recent log lines, written to the log file, and the panic file where there is one. */
    private fun attachments(): Map<String, String> {
        val log = File(info.getLogFilePath())
        log.writeText(analytics.db.recent(LOG_LINES).reversed().joinToString("\n") {
            "${Instant.ofEpochMilli(it.time)} ${it.level} ${it.tag}: ${it.message}"
        })
        val panic = File(info.getPanicFilePath())
        return listOf(log, panic).filter { it.isFile }.associate { it.name to it.readText() }
    }

    companion object {
        const val LOG_LINES = 500L
        const val EMPTY_MESSAGE = "Skriv en melding til kundestøtte"
        const val SENT = "Meldingen er sendt til kundestøtte"
        const val FAILED = "Meldingen kunne ikke sendes"
    }
}
