/*
 * Stand-in for the maker's local-data logger: writes through the program's log (common.Logger,
 * to Napier). Definitions builds it over the data source.
 */
package no.callelor.data.local.repository.log

import no.callelor.common.model.data.DataSource
import no.callelor.common.model.logging.Logger

class DataSourceLogger(private val dataSource: DataSource) : Logger {
    override fun log(tag: String, message: String, throwable: Throwable?) = no.callelor.common.Logger.log(tag, message, throwable)
    override fun error(tag: String, message: String, throwable: Throwable?) = no.callelor.common.Logger.error(tag, message, throwable)
}
