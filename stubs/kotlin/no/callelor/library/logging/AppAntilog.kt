/* Stand-in for the maker's log sink: Napier lines on standard output. */
package no.callelor.library.logging

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel

class AppAntilog : Antilog() {
    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        println("${priority.name.first()} ${tag ?: "-"}: ${message.orEmpty()}")
        throwable?.printStackTrace(System.out)
    }
}
