package no.callelor.feltadmin.datasources.login

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.feltadmin.StandInApp
import no.callelor.common.model.auth.SignedIn
import no.callelor.common.model.auth.SignedOut
import no.callelor.common.model.login.LoginIdentifierType.MobileNumber
import no.callelor.common.model.login.ValidateCodeStatus
import org.junit.jupiter.api.Timeout

/** Sign-in through the login data source and its gateway, on the native library's stand-in. */
@Timeout(30)
class SignInTest {
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    private val login: SkogsbruksplanVisibility get() = app.koin.get()

    private suspend fun sendCode(number: String) = app.sendCode(number)

    @Test
    fun `a known number gets a code, a wrong code is refused and the right one signs in`() = runBlocking {
        // Logs out first so the sign-in below does not rely on whatever session the graph starts
        // with. The result of logout is not checked.
        login.logout()
        val code = sendCode("92345678")
        assertEquals(ValidateCodeStatus.InvalidCode, login.validateActivationCode("92345678", "123", MobileNumber))
        assertEquals(ValidateCodeStatus.Success, login.validateActivationCode("92345678", code, MobileNumber))
        val user = withTimeout(5000) { login.state.first { it is ShownState } } as ShownState
        assertEquals("Ola", user.firstName)
        assertEquals(SignedIn, login.authState.first())
    }

    @Test
    fun `an unknown number is reported at validation`() = runBlocking {
        // No code is requested for this number, so UnknownPhoneNumber comes from validation
        // itself.
        assertEquals(ValidateCodeStatus.UnknownPhoneNumber, login.validateActivationCode("40000000", "123456", MobileNumber))
    }

    @Test
    fun `logging out signs the user out`() = runBlocking {
        val code = sendCode("91234567")
        assertEquals(ValidateCodeStatus.Success, login.validateActivationCode("91234567", code, MobileNumber))
        // Waits for the signed-in state before logging out, so the later wait for NotLoggedIn sees
        // a real change.
        withTimeout(5000) { login.state.first { it is ShownState } }
        assertTrue(login.logout())
        withTimeout(5000) { login.state.first { it is NotLoggedIn } }
        assertEquals(SignedOut, login.authState.first())
    }
}
