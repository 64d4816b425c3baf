/*
 * The settings database (app_preference.db): a table of key/value rows, with the queries that
 * SettingsRepository and the tables' column settings run, and a table of column widths per table.
 * Queries notify their listeners when a row is written.
 */
package no.callelor.feltadmin.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import no.callelor.feltadmin.model.DataPoint

/**
 * One row of the settings table, where both columns are NOT NULL, so the mapper's `!!` on each
 * column holds.
 */
data class SettingsEntry(val key: String, val value: String)

class SettingsQueries(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * Column 0 maps to the key and column 1 to the value. Since key is the primary key, the query
     * yields at most one row.
     */
    fun getSetting(key: String): Query<SettingsEntry> = GetSettingQuery(key) { cursor ->
        SettingsEntry(cursor.getString(0)!!, cursor.getString(1)!!)
    }

    fun upsertSetting(key: String, value: String) {
        // INSERT OR REPLACE overwrites the row of an existing key, so each key keeps exactly one
        // value. The UPSERT id lets the driver reuse the prepared statement.
        driver.execute(UPSERT, "INSERT OR REPLACE INTO settings(key, value) VALUES (?, ?)", 2) {
            bindString(0, key)
            bindString(1, value)
        }
        // Every query listening on the settings table re-runs after a write, whichever key
        // changed. Without this call, observers would not see the new value.
        notifyQueries(UPSERT) { emit -> emit(TABLE) }
    }

    private inner class GetSettingQuery<out T : Any>(private val key: String, mapper: (SqlCursor) -> T) : Query<T>(mapper) {
        /**
         * Listeners register under the table name, the same name that upsertSetting emits.
         */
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

/** String preferences by key, on the settings table. */
class PreferenceQueries(private val queries: SettingsQueries) {
    /**
     * Keeps the wrapped query's listening and execution, but maps each row to its value column
     * alone. A write to any key therefore re-emits this query too.
     */
    fun observe(key: String): Query<String> = queries.getSetting(key).let { query ->
        object : Query<String>({ cursor -> cursor.getString(1)!! }) {
            override fun addListener(listener: Listener) = query.addListener(listener)

            override fun removeListener(listener: Listener) = query.removeListener(listener)

            override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = query.execute(mapper)
        }
    }

    /**
     * Returns null when no row has the key.
     */
    fun read(key: String): String? = queries.getSetting(key).executeAsOneOrNull()?.value

    fun write(key: String, value: String) = queries.upsertSetting(key, value)
}

/** Column widths in pixels, by table id and column label. */
class ColumnWidthQueries(driver: SqlDriver) : TransacterImpl(driver) {
    fun query(tableId: String): Query<DataPoint> = WidthsQuery(tableId)

    fun saveWidth(tableId: String, label: String, width: Float) {
        driver.execute(SAVE, "INSERT OR REPLACE INTO column_widths(table_id, label, width) VALUES (?, ?, ?)", 3) {
            bindString(0, tableId)
            bindString(1, label)
            // The Float is widened to Double for the REAL column, and WidthsQuery reads it back
            // with getDouble.
            bindDouble(2, width.toDouble())
        }
        notifyQueries(SAVE) { emit -> emit(TABLE) }
    }

    /**
     * Maps each row to DataPoint(label, width) for one table, and re-runs after any saveWidth,
     * including saves for other tables.
     */
    private inner class WidthsQuery(private val tableId: String) :
        Query<DataPoint>({ cursor -> DataPoint(cursor.getString(0)!!, cursor.getDouble(1)!!) }) {
        override fun addListener(listener: Listener) = driver.addListener(TABLE, listener = listener)

        override fun removeListener(listener: Listener) = driver.removeListener(TABLE, listener = listener)

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(QUERY, "SELECT label, width FROM column_widths WHERE table_id = ?", mapper, 1) {
                bindString(0, tableId)
            }
    }

    private companion object {
        const val TABLE = "column_widths"
        /**
         * These ids differ from SettingsQueries' 1 and 2 because both classes share one driver,
         * which keys its prepared statements by id.
         */
        const val QUERY = 3
        const val SAVE = 4
    }
}

/**
 * The private constructor leaves create as the only way in, so both tables exist before any query
 * object is built.
 */
class SettingsStore private constructor(driver: SqlDriver) {
    val settingsQueries = SettingsQueries(driver)
    val preferences = PreferenceQueries(settingsQueries)
    private val columnWidths = ColumnWidthQueries(driver)

    /**
     * Returns the same instance as columnWidthStore.
     */
    fun database(): ColumnWidthQueries = columnWidths

    fun columnWidthStore(): ColumnWidthQueries = columnWidths

    companion object {
        fun create(driver: SqlDriver): SettingsStore {
            driver.execute(null, "CREATE TABLE IF NOT EXISTS settings(key TEXT NOT NULL PRIMARY KEY, value TEXT NOT NULL)", 0)
            // The primary key (table_id, label) makes saveWidth replace a column's earlier width
            // instead of adding a row.
            driver.execute(
                null,
                "CREATE TABLE IF NOT EXISTS column_widths(table_id TEXT NOT NULL, label TEXT NOT NULL, width REAL NOT NULL, PRIMARY KEY(table_id, label))",
                0,
            )
            return SettingsStore(driver)
        }
    }
}
