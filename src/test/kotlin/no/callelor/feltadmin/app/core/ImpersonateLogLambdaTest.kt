package no.callelor.feltadmin.app.core

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import no.callelor.feature.ImpersonationState
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.gateway.UserGateway
import org.junit.jupiter.api.Timeout

/** FeltLogg admin mode through the program's impersonation step, on the native library's stand-in. */
@Timeout(30)
class ImpersonateLogLambdaTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own graph.
     */
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    @Test
    fun `admin mode switches the user as the library reports it, and back`() = runBlocking {
        // Signing in first gives UserGateway a current user to switch from and back to.
        app.signIn("91234567")
        val impersonate = app.koin.get<ImpersonateLogLambda>()
        val users = app.koin.get<UserGateway>()
        impersonate(ImpersonationState(isActive = true))
        assertEquals("Ola", users.getCurrentUser().firstName)
        // Switching off must restore the signed-in user, not keep the impersonated one.
        impersonate(ImpersonationState(isActive = false))
        assertEquals("Kari", users.getCurrentUser().firstName)
    }
}
