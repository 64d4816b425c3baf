/* Stand-in for the maker's operation runner: runs a named back-end operation, logging its failure. */
package no.callelor.util

import no.callelor.common.Logger

suspend fun <T> callOperation(name: String, operation: suspend () -> T): T =
    try {
        operation()
    } catch (e: Exception) {
        Logger.error("Operation", "$name failed", e)
        throw e
    }
