/* Stand-in for the maker's utilities: logs an error that a flow caught. */
package no.callelor.util

import no.callelor.common.Logger

fun Throwable.logError() = Logger.error("Errors", "Caught error", this)
