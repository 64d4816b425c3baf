/*
 * Stand-in for the native Go library (libfeltadmin), a host program that can't be had here.
 * JNA loads the C shim stubs/native/feltadmin_shim.c, which forwards InitAndStart, DoNative and
 * CancelNative to this object and binds emitLog/emitEvent to the callbacks that the program passed
 * in. Each request is decoded with the program's own Wire adapters and answered from the seed data
 * (stubs/resources/standin/seed.txt) and from what was saved since; an unknown RPC gets an error
 * envelope.
 */
package standin

import com.squareup.wire.Message
import java.io.File
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import no.callelor.common.FeltlibBuildResponse
import no.callelor.common.RpcResponseEnvelope
import no.callelor.common.SetTimeZoneFromUtcOffsetRequest
import no.callelor.feltadmin.messages.EmptyResponse

object NativeLibrary {
    @JvmStatic external fun emitLog(line: String)

    @JvmStatic external fun emitEvent(base64: String)

    /** One request at a time works on the data, as the library serialises its writes. */
    internal val lock = ReentrantLock()
    internal val cancelled: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private lateinit var store: Store
    private var version = ""

    private val rpcs: Map<String, (ByteArray) -> Message<*, *>> = Accounts { store }.rpcs + Jobs { store }.rpcs + SkogsbruksplanTunnel { store }.rpcs +
        Administration { store }.rpcs + mapOf(
        "SetTimeZoneFromUTCOffset" to { bytes ->
            store.save("utcOffset", SetTimeZoneFromUtcOffsetRequest.ADAPTER.decode(bytes).utcOffset.toString())
            EmptyResponse(success = true)
        },
        "GetFeltlibBuild" to { FeltlibBuildResponse(build = "${store.setting("build")} ($version)") },
        "DetailsSearch" to Search { store }::detailsSearch,
        *ExportReports { store }.rpcs.toList().toTypedArray(),
    ) +
        JobDetails { store }.rpcs +
        Documents { store }.rpcs +
        MapFeatures { store }.rpcs +
        DetailPages { store }.rpcs +
        PlantStorages { store }.rpcs // after Jobs and MapFeatures: its "GetTable" and "NewFeature" hand theirs on to them

    @JvmStatic
    fun initAndStart(goDirectory: String, isBeta: Boolean, startService: Boolean, version: String, featureFlags: String): String {
        val directory = File(String(Base64.getDecoder().decode(goDirectory)))
        lock.withLock {
            store = Store(directory)
            this.version = version
        }
        emitLog("stand-in started in $directory, version $version, beta $isBeta, flags '$featureFlags'")
        return "" // an empty envelope: no error
    }

    @JvmStatic
    fun doNative(method: String, payload: String, payloadLength: Int, requestId: String): String {
        val request = Base64.getDecoder().decode(payload.take(payloadLength))
        val answer = lock.withLock {
            val rpc = rpcs[method]
            when {
                requestId in cancelled -> failure("$method $requestId was cancelled")
                rpc == null -> failure("Unknown RPC: $method")
                else -> try {
                    rpc(request).encode()
                } catch (e: Exception) {
                    failure(e.message ?: "$method failed")
                }
            }
        }
        return Base64.getEncoder().encodeToString(answer)
    }

    @JvmStatic
    fun cancelNative(requestId: String) {
        cancelled += requestId
        emitLog("cancel $requestId")
    }

    private fun failure(message: String): ByteArray {
        emitLog(message)
        return RpcResponseEnvelope(hasError = true, responseError = message).encode()
    }
}
