/* Stand-in for the maker's contact-support feature: what the program tells support about itself. */
package no.callelor.feature.contactsupport

interface SupportInfoProvider {
    fun getAppName(): String

    /** The file that the program's recent log lines are written to for support. */
    fun getLogFilePath(): String

    /** The file that the native library writes when it fails. */
    fun getPanicFilePath(): String

    /** Label/value pairs sent with each message. */
    suspend fun collectInfo(): List<Pair<String, String>>
}

/**
 * The program's version as support sees it, e.g. "FeltAdmin 1.4 (feltlib 2026.12)". Without an app
 * version it says "Debug"; a native library that can't tell its build gives "?".
 */
suspend fun formatAppVersion(prefix: String, appVersion: String?, feltlibVersion: suspend () -> String): String {
    val feltlib = try {
        feltlibVersion()
    } catch (e: Exception) {
        "?"
    }
    return "$prefix ${appVersion ?: "Debug"} (feltlib $feltlib)"
}
