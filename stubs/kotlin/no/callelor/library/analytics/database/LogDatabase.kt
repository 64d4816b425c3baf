/* Stand-in for the maker's log database: one table of log lines. */
package no.callelor.library.analytics.database

import app.cash.sqldelight.db.SqlDriver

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
}
