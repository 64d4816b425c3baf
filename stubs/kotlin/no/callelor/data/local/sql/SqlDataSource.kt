/* Stand-in for the maker's local data library: SQLite drivers and the program's text source. */
package no.callelor.data.local.sql

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import no.callelor.common.model.data.DataSource
import no.callelor.library.analytics.SqlDriverFactory

class DefaultDatabaseDriverFactory : SqlDriverFactory {
    override fun createDriver(path: String): SqlDriver = JdbcSqliteDriver("jdbc:sqlite:$path")
}

class SqlDataSource(val databaseDriverFactory: DefaultDatabaseDriverFactory) : DataSource
