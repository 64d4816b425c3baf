package no.callelor.feltadmin.datasources.go

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertContains
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.FeltlibBuildResponse
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.go.rpc.GoServiceClient
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource
import no.callelor.feltadmin.datasources.go.updates.CollectionUpdate
import no.callelor.feltadmin.messages.EmptyRequest
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.GetPrioRequest
import no.callelor.feltadmin.messages.GetPrioResponse
import no.callelor.feltadmin.messages.JobType
import no.callelor.feltadmin.messages.SetCurrentFeltAdminOrganisationRequest
import no.callelor.feltadmin.messages.SetPrioRequest
import no.callelor.rpc.RemoteCallException
import org.junit.jupiter.api.Timeout
import standin.NativeLibrary

/** The bridge as Koin joins it, on the native library's stand-in (target/native, see pom.xml). */
@Timeout(30)
class GoBridgeTest {
    private val app = StandInApp()
    private val koin = app.koin

    @AfterTest
    fun stop() = app.close()

    /**
     * Only resolves GoServiceClient from Koin. The library was already initialised when StandInApp
     * was constructed.
     */
    private fun started(): GoServiceClient = koin.get()

    @Test
    fun `init starts the library and calls reach it`() = runBlocking {
        started()
        assertContains(koin.get<GoInitializer>().fetchFeltlibBuild(), "feltlib-standin-1")
    }

    @Test
    fun `an error envelope throws RemoteCallException with the library's message`() = runBlocking {
        val client = started()
        val error = assertFailsWith<RemoteCallException> {
            client.invokeRpc("NoSuchCall", EmptyRequest(), EmptyRequest.ADAPTER, FeltlibBuildResponse.ADAPTER)
        }
        assertEquals("Unknown RPC: NoSuchCall", error.message)
    }

    @Test
    fun `a cancelled call reaches CancelNative and its late answer is dropped`() = runBlocking<Unit> {
        val client = started()
        // Counted before the call, so the wait below looks for one new cancel and not for any
        // earlier one.
        val cancelledBefore = NativeLibrary.cancelled.size
        NativeLibrary.lock.lock()
        val call = async(Dispatchers.Default) {
            client.invokeRpc("GetFeltlibBuild", EmptyRequest(), EmptyRequest.ADAPTER, FeltlibBuildResponse.ADAPTER)
        }
        try {
            while (!NativeLibrary.lock.hasQueuedThreads()) delay(10)
            call.cancel()
            while (NativeLibrary.cancelled.size == cancelledBefore) delay(10)
        } finally {
            NativeLibrary.lock.unlock()
        }
        assertFailsWith<CancellationException> { call.await() }
    }

    @Test
    fun `an order set with SetPrio is answered by GetPrio and its collection is reported updated`() = runBlocking {
        val client = started()
        app.signIn("91234567")
        client.setCurrentFeltAdminOrganisation(SetCurrentFeltAdminOrganisationRequest(orgNum = "987654321"))
        val planting = JobType(subCollection = "Planting")
        suspend fun order() =
            client.invokeRpc("GetPrio", GetPrioRequest("912345678", planting), GetPrioRequest.ADAPTER, GetPrioResponse.ADAPTER).jobs
        val reversed = order().reversed()
        // Collection starts undispatched, before SetPrio is sent, so the update that SetPrio
        // triggers cannot be emitted before the collector is listening.
        val update = async(start = CoroutineStart.UNDISPATCHED) { koin.get<CallbackFlowSource>().flow.first() }
        client.invokeRpc("SetPrio", SetPrioRequest("912345678", reversed, planting), SetPrioRequest.ADAPTER, EmptyResponse.ADAPTER)
        assertEquals(CollectionUpdate("PSkogkultur"), withTimeout(5000) { update.await() })
        assertEquals(reversed, order())
    }
}
