/* Opens a settings database file. */
package no.callelor.feltadmin.datasources.preferences

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver

class PreferenceFile {
    /**
     * Each call opens a new SQLite driver on path, which the caller must close; SQLite creates a
     * missing file.
     */
    fun open(path: String): SqlDriver = JdbcSqliteDriver("jdbc:sqlite:$path")
}
