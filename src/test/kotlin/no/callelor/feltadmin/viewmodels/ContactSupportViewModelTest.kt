/*
 * Drives the support chat of ContactSupportViewModel and checks what reaches
 * ContactSupportApi.received. The first test signs in and sends a padded message. It checks the
 * trimmed text, the e-mail, the version info, the logs.txt attachment, and that the e-mail is
 * saved in settings. The second test gives a blank message: it expects the EMPTY_MESSAGE toast, no
 * request sent, and the draft left as typed.
 */
package no.callelor.feltadmin.viewmodels

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.toast.ToastMessage
import no.callelor.feature.contactsupport.ContactSupportRepository
import no.callelor.feature.contactsupport.api.ContactSupportApi
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.settings.SettingsRepository
import no.callelor.feltadmin.notify.ToastController
import org.junit.jupiter.api.Timeout

/** Contact support through its view model, on the native library's stand-in and the support server's. */
@Timeout(30)
class ContactSupportViewModelTest {
    private val app = StandInApp()
    /**
     * The chat is taken when the test instance is built, so the second test uses it without any
     * sign-in.
     */
    private val chat = app.koin.get<ContactSupportViewModel>().supportChat

    @AfterTest
    fun stop() = app.close()

    @Test
    fun `a message reaches support with the contact details, the user and the system info`() = runBlocking {
        app.signIn("92345678")
        // nanoTime makes the address unique to this run, so the settings check can't pass on a
        // value saved before.
        val email = "kari.${System.nanoTime()}@example.no"
        chat.onEmailChange(email)
        chat.onMessageChange("  Kartet laster ikke  ")
        chat.send()
        // sent holds pairs of case number and text, and single() also checks that exactly one
        // message went out.
        val (case, text) = withTimeout(5000) { chat.state.first { it.sent.isNotEmpty() } }.sent.single()
        assertEquals("Kartet laster ikke", text)

        // Case numbers count from 1, so case n is the request at received[n - 1].
        val request = ContactSupportApi.received[case - 1]
        assertEquals("Kartet laster ikke", request.message)
        assertEquals(email, request.email)
        assertEquals(email, app.koin.get<SettingsRepository>().contactEmail.first())
        assertTrue(request.info.single { it.first == "App version" }.second.contains("feltlib feltlib-standin-1"))
        assertTrue("logs.txt" in request.attachments)
    }

    @Test
    fun `an empty message is not sent, and the person is asked to write one`() = runBlocking {
        // received is read through ContactSupportApi itself rather than an instance, so the test
        // compares its size before and after instead of checking for zero.
        val before = ContactSupportApi.received.size
        chat.onMessageChange("   ")
        chat.send()
        val toasts = app.koin.get<DeviceInfo>() as ToastController
        assertEquals(ContactSupportRepository.EMPTY_MESSAGE, withTimeout(5000) { toasts.state.filterIsInstance<ToastMessage>().first() }.text)
        // Waiting until sending is false lets any send attempt finish before the count is checked.
        withTimeout(5000) { chat.state.first { !it.sending } }
        assertEquals(before, ContactSupportApi.received.size)
        // The blank draft is kept exactly as typed, neither trimmed nor cleared.
        assertEquals("   ", chat.state.value.message)
    }
}
