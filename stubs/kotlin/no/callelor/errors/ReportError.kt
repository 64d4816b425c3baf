/* Stand-in for the maker's error library: reports an error (to the log); its error model is ErrorModels.kt's. */
package no.callelor.errors

import no.callelor.common.Logger

fun reportError(error: Throwable) = Logger.error("Errors", "Reported error", error)
