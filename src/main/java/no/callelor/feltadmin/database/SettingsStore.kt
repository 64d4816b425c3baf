/*
 * The settings database (app_preference.db): one table of key/value rows, with the queries that
 * SettingsRepository runs. Queries notify their listeners when a row is written.
 */
package no.callelor.feltadmin.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

data class SettingsEntry(val key: String, val value: String)

class SettingsQueries(driver: SqlDriver) : TransacterImpl(driver) {
    fun getSetting(key: String): Query<SettingsEntry> = GetSettingQuery(key) { cursor ->
        SettingsEntry(cursor.getString(0)!!, cursor.getString(1)!!)
    }

    fun upsertSetting(key: String, value: String) {
        driver.execute(UPSERT, "INSERT OR REPLACE INTO settings(key, value) VALUES (?, ?)", 2) {
            bindString(0, key)
            bindString(1, value)
        }
        notifyQueries(UPSERT) { emit -> emit(TABLE) }
    }

    private inner class GetSettingQuery<out T : Any>(private val key: String, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        override fun addListener(listener: Listener) = driver.addListener(TABLE, listener = listener)

        override fun removeListener(listener: Listener) = driver.removeListener(TABLE, listener = listener)

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(GET, "SELECT key, value FROM settings WHERE key = ?", mapper, 1) {
                bindString(0, key)
            }
    }

    private companion object {
        const val TABLE = "settings"
        const val GET = 1
        const val UPSERT = 2
    }
}

class SettingsStore private constructor(driver: SqlDriver) {
    val settingsQueries = SettingsQueries(driver)

    companion object {
        fun create(driver: SqlDriver): SettingsStore {
            driver.execute(null, "CREATE TABLE IF NOT EXISTS settings(key TEXT NOT NULL PRIMARY KEY, value TEXT NOT NULL)", 0)
            return SettingsStore(driver)
        }
    }
}
