/*
 * Stand-in for the map library's database driver factory: an SQLite driver for the file at the path.
 */
package no.callelor.feature.map.storage

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver

class MapDriverFactory {
    fun createDriver(path: String): SqlDriver = JdbcSqliteDriver("jdbc:sqlite:$path")
}
