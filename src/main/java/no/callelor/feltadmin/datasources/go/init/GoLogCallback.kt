/* Writes each log line of the native library to the program's log under the library's name. */
package no.callelor.feltadmin.datasources.go.init

import no.callelor.common.Logger

internal class GoLogCallback(private val transport: RpcTransport) : GoNative.LogCallback {
    override fun onLog(line: String) {
        Logger.info(transport.libraryName, line)
    }
}
