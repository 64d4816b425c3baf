/* Stand-in for the maker's log database: one table of log lines, read back newest first. */
package no.callelor.library.analytics.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

/** One stored log line; [time] in milliseconds since the epoch. */
data class LogRecord(val time: Long, val level: String, val tag: String, val message: String)

class LogDatabase(private val driver: SqlDriver) {
    init {
        driver.execute(null, "CREATE TABLE IF NOT EXISTS log(time INTEGER NOT NULL, level TEXT NOT NULL, tag TEXT NOT NULL, message TEXT NOT NULL)", 0)
    }

    fun insert(time: Long, level: String, tag: String, message: String) {
        driver.execute(null, "INSERT INTO log(time, level, tag, message) VALUES (?, ?, ?, ?)", 4) {
            bindLong(0, time)
            bindString(1, level)
            bindString(2, tag)
            bindString(3, message)
        }
    }

    /** The last [limit] lines, newest first (lines of the same millisecond by the order they came). */
    fun recent(limit: Long): List<LogRecord> =
        driver.executeQuery(null, "SELECT time, level, tag, message FROM log ORDER BY time DESC, rowid DESC LIMIT ?", { cursor ->
            val records = mutableListOf<LogRecord>()
            while (cursor.next().value) {
                records += LogRecord(cursor.getLong(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3)!!)
            }
            QueryResult.Value(records)
        }, 1) {
            bindLong(0, limit)
        }.value
}
