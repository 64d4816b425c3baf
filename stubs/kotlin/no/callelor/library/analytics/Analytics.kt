/*
 * Stand-in for the maker's analytics library: the app's log lines, kept in its log database
 * (log.db) and echoed on standard output.
 */
package no.callelor.library.analytics

import app.cash.sqldelight.db.SqlDriver
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import no.callelor.library.analytics.database.LogDatabase
import no.callelor.library.app.AppContext

interface SqlDriverFactory {
    fun createDriver(path: String): SqlDriver
}

class Analytics(val db: LogDatabase) {
    fun log(level: String, tag: String, message: String) = db.insert(System.currentTimeMillis(), level, tag, message)
}

class AnalyticsWrapper(private val analytics: Analytics) : Antilog(), AppContext {
    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        val text = listOfNotNull(message, throwable?.stackTraceToString()).joinToString("\n")
        println("${priority.name.first()} ${tag ?: "-"}: $text")
        analytics.log(priority.name, tag.orEmpty(), text)
    }
}
