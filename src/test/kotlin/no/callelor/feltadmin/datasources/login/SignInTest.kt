package no.callelor.feltadmin.datasources.login

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.auth.SignedIn
import no.callelor.common.model.auth.SignedOut
import no.callelor.common.model.login.LoginIdentifierType.MobileNumber
import no.callelor.common.model.login.SendOtpStatus
import no.callelor.common.model.login.ValidateCodeStatus
import no.callelor.feltadmin.app.core.appCoreModule
import no.callelor.feltadmin.datasources.go.init.RpcTransport
import org.junit.jupiter.api.Timeout
import org.koin.dsl.koinApplication

/** Sign-in through the login data source and its gateway, on the native library's stand-in. */
@Timeout(30)
class SignInTest {
    private val koin = koinApplication { modules(appCoreModule()) }.koin
    private val log = object : Antilog() {
        val lines = CopyOnWriteArrayList<String>()
        override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
            message?.let(lines::add)
        }
    }

    init {
        Napier.base(log)
        koin.get<RpcTransport>().init(koin.get(), koin.get())
    }

    @AfterTest
    fun stopLog() = Napier.takeLogarithm(log)

    private val login: SkogsbruksplanVisibility get() = koin.get()

    /** Asks for a code for the number and reads it where a person would: the library's log line. */
    private suspend fun sendCode(number: String): String {
        assertEquals(SendOtpStatus.Success, login.sendOneTimePassword(number, MobileNumber).status)
        return log.lines.last { it.startsWith("one-time code for $number") }.substringAfterLast(' ')
    }

    @Test
    fun `a known number gets a code, a wrong code is refused and the right one signs in`() = runBlocking {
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
        assertEquals(ValidateCodeStatus.UnknownPhoneNumber, login.validateActivationCode("40000000", "123456", MobileNumber))
    }

    @Test
    fun `logging out signs the user out`() = runBlocking {
        val code = sendCode("91234567")
        assertEquals(ValidateCodeStatus.Success, login.validateActivationCode("91234567", code, MobileNumber))
        withTimeout(5000) { login.state.first { it is ShownState } }
        assertTrue(login.logout())
        withTimeout(5000) { login.state.first { it is NotLoggedIn } }
        assertEquals(SignedOut, login.authState.first())
    }
}
