/* Stand-in for the maker's error library: reports an error (to the log) and its error model. */
package no.callelor.errors

import no.callelor.common.Logger
import no.callelor.common.model.DetailModel

fun reportError(error: Throwable) = Logger.error("Errors", "Reported error", error)

fun Throwable.toErrorModel(): DetailModel<Nothing> = toErrorState()
