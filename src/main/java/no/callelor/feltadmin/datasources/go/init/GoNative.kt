/*
 * The native library's C interface as JNA binds it (libfeltadmin): start, one call, cancel, and
 * the two callbacks it reports through. Strings cross as UTF-8; payloads and answers as Base64.
 */
package no.callelor.feltadmin.datasources.go.init

import com.sun.jna.Callback
import com.sun.jna.Library

internal interface GoNative : Library {
    fun InitAndStart(
        goDirectory: String,
        isBeta: Boolean,
        startService: Boolean,
        version: String,
        logCallback: LogCallback,
        eventCallback: EventCallback,
        featureFlags: String,
    ): String

    fun DoNative(method: String, payload: String, payloadLength: Int, requestId: String): String

    fun CancelNative(requestId: String)

    interface EventCallback : Callback {
        fun onEvent(eventData: String)
    }

    interface LogCallback : Callback {
        fun onLog(line: String)
    }
}
