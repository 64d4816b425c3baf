/* Stand-in for the maker's error library: handles an error that a flow caught by reporting it (ReportError.kt). */
package no.callelor.errors

fun handleError(error: Throwable) = reportError(error)
