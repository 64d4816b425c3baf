/*
 * Feeds statusFlow a Region whose user state is a test-controlled shared flow and records each
 * emitted AppScreen in order. The test checks the sequence from loading to the login screen, and
 * that a later Hidden state still yields the login screen.
 */
package no.callelor.feltadmin.navigation2

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import no.callelor.common.model.login.LoginState
import no.callelor.common.model.region.Region
import no.callelor.feltadmin.StandInApp
import org.junit.jupiter.api.Timeout

@Timeout(30)
class StatusFlowsTest {
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    @Test
    fun `the gate starts loading, and a check after the login screen keeps the login screen`() = runBlocking {
        // With replay 1, an emitted state is kept for the collector even if it subscribes after
        // the emit.
        val user = MutableSharedFlow<LoginState>(replay = 1)
        val region = object : Region {
            override fun observeUserState() = user
        }
        // An unlimited channel lets the collector send without suspending, keeping every screen in
        // order for receive.
        val screens = Channel<AppScreen>(Channel.UNLIMITED)
        val gate = launch { statusFlow(region, app.koin.get()).collect { screens.send(it) } }
        // LoadingScreen comes before any user state is emitted.
        assertEquals(LoadingScreen, screens.receive())
        user.emit(LoginState.NotLoggedIn(null))
        assertEquals(LoginScreen, screens.receive())
        user.emit(LoginState.Hidden)
        // Hidden after NotLoggedIn still yields LoginScreen. receive waits until a screen arrives,
        // bounded by the class timeout.
        assertEquals(LoginScreen, screens.receive())
        // Cancelling the collector lets runBlocking return.
        gate.cancel()
    }
}
