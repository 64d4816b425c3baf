package no.callelor.feltadmin.screens

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.tunnel.ChildFeature.Start
import no.callelor.feltadmin.tunnel.ChildFeature.Stop
import no.callelor.feltadmin.tunnel.TunnelStatus
import org.junit.jupiter.api.Timeout

/** The Skogsbruksplan tunnel through its view model and repository, on the native library's stand-in. */
@Timeout(30)
class SubmitViewModelTest {
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    /** The card once no switch runs and the tunnel is open or closed as asked. */
    private suspend fun SubmitViewModel.card(open: Boolean): TunnelStatus = withTimeout(5000) {
        state.first { it is ContentState && !it.data.isLoading && it.data.isSuccess == open }.data!!
    }

    /** Switches the tunnel; a switch that comes while the last one is still finishing is dropped. */
    private suspend fun SubmitViewModel.switch() {
        delay(200)
        submit(Stop)
    }

    @Test
    fun `the tunnel opens with its time, keeps it on refresh, and closes`() = runBlocking {
        app.signIn("91234567")
        val vm = app.koin.get<SubmitViewModel>()
        // The library keeps its tunnel across runs: a tunnel left open is closed first.
        if (withTimeout(5000) { vm.state.first { it is ContentState } }.data!!.isSuccess) vm.switch()
        vm.card(open = false)

        vm.switch()
        val opened = vm.card(open = true)
        assertTrue(opened.statusMessage.startsWith("Åpen siden "), opened.statusMessage)
        val before = vm.state.value
        vm.submit(Start)
        withTimeout(5000) { vm.state.first { it !== before } }
        assertEquals(opened.statusMessage, vm.card(open = true).statusMessage)

        vm.switch()
        assertEquals("Åpne tunnel", vm.card(open = false).buttonText)
    }

    @Test
    fun `a user without Skogsbruksplan can't open the tunnel, and may try again`() = runBlocking {
        app.signIn("92345678")
        val vm = app.koin.get<SubmitViewModel>()
        vm.card(open = false)
        vm.switch()
        val failed = withTimeout(5000) { vm.state.first { it is ErrorState } } as ErrorState
        assertTrue(failed.canRetry)
    }
}
