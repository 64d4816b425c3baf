/*
 * Bridges to the native Go library through JNA. It loads the library lazily, starts it with the Go
 * directory and both callbacks, then forwards Base64-encoded requests and cancellations keyed by
 * request id. init should be the first call that reads native, since it sets the search path that
 * the lazy load uses.
 */
package no.callelor.feltadmin.datasources.go.init

import com.sun.jna.Callback
import com.sun.jna.CallbackThreadInitializer
import com.sun.jna.Native

import java.util.Base64

import no.callelor.common.Logger
import no.callelor.common.RpcResponseEnvelope
import no.callelor.feltadmin.datasources.AppEnvironmentLogger
import no.callelor.feltadmin.datasources.h.AppDirectories
import no.callelor.library.feature.common.flags.FeatureFlags

internal class RpcTransport (
    internal val context: CallbackContext
) {
    internal val libraryName = "GoFeltAdminNative"

    /**
     * Deferred until native is first read, so constructing the transport never loads the library.
     */
    private val nativeLazy = lazy(this::loadNative)
    private val native: GoNative by nativeLazy
    private val logCallback = GoLogCallback(this)
    private val eventCallback = GoEventCallback(this)

    /**
     * A missing JNA runtime raises LinkageError here; it is logged and construction still
     * succeeds.
     */
    init {
        try {
            configureCallbackThread(logCallback, "FeltAdmin-GoLogCallback")
            configureCallbackThread(eventCallback, "FeltAdmin-GoEventCallback")
        } catch (exception: LinkageError) {
            val detail = exception.message ?: exception::class.simpleName
            val reason = "Go native bridge unavailable while configuring callback threads: $detail"
            Logger.info(libraryName, reason, exception)
        }
    }

    fun init(
        directories: AppDirectories,
        environment: AppEnvironmentLogger,
    ): InitResult {
        // Must come before InitAndStart, the first read of native, because Native.load searches
        // this path.
        System.setProperty("jna.library.path", directories.getNativeLibDir())
        val goDirectory = directories.getGoDirectory()
        // The path is sent as UTF-8 bytes in Base64; for example, "/go" becomes "L2dv".
        val initParameter =
            Base64.getEncoder().encodeToString(goDirectory.toByteArray(Charsets.UTF_8))
        val initBytes =
            try {
                native.InitAndStart(
                    initParameter,
                    AppEnvironmentLogger.isBeta,
                    true,
                    AppEnvironmentLogger.version,
                    logCallback,
                    eventCallback,
                    FeatureFlags.current(),
                )
            } catch (unsatisfiedLink: LinkageError) {
                // LinkageError also covers an UnsatisfiedLinkError from the lazy load, so a
                // missing library yields InitFailure instead of an exception.
                val detail = unsatisfiedLink.message ?: unsatisfiedLink::class.simpleName
                val message = "Go native bridge unavailable: $detail"
                Logger.info(libraryName, message, unsatisfiedLink)
                return InitFailure(message)
            }

        // The native side answers with a Base64-encoded envelope
        val initEnvelope = RpcResponseEnvelope.ADAPTER.decode(Base64.getDecoder().decode(initBytes))
        Logger.info("GONative", "Init go result: $initEnvelope")
        return if (initEnvelope.hasError) {
            InitFailure(initEnvelope.responseError)
        } else {
            InitSuccess
        }
    }

    fun invokeNative(
        method: String,
        payload: ByteArray,
        requestId: String,
    ): ByteArray {
        val encoded = Base64.getEncoder().encodeToString(payload)
        // The length passed is that of the Base64 string, not of payload: 3 payload bytes become 4
        // characters, so 4 is passed.
        val resultEncoded =
            native.DoNative(
                method,
                encoded,
                encoded.length,
                requestId,
            )
        return Base64.getDecoder().decode(resultEncoded)
    }

    fun cancel(requestId: String) {
        native.CancelNative(requestId)
    }

    private fun configureCallbackThread(
        callback: Callback,
        threadName: String,
    ) {
        // daemon = true and detach = false, so callback threads are named daemon threads that stay
        // attached to the JVM between callbacks.
        val initializer = CallbackThreadInitializer(true, false, threadName)
        Native.setCallbackThreadInitializer(callback, initializer)
    }

    private fun loadNative(): GoNative = Native.load("feltadmin", GoNative::class.java)

    companion object {
        /** Version of this bridge's calling convention, as the clients above it report it. */
        const val VERSION = 1
    }
}
