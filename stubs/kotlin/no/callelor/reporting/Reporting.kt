/* Stand-in for the maker's crash reporting: a reported failure goes to the program's log. */
package no.callelor.reporting

import no.callelor.common.Logger

fun Throwable.reportToFirebase() = Logger.error("Reporting", "reported: $message", this)
