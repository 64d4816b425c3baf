/*
 * How the job detail menu tells of a failed load: the failure's exception, the text a person is
 * shown (the library's message for a failed call, else the exception's own), and the log line of
 * an error that stopped the menu's stream.
 */
package no.callelor.feltadmin.jobdetail.repository

import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.util.ErrorMessages

val Failure<*>.exception: Throwable get() = error

fun ErrorMessages.messageOf(throwable: Throwable): String = forThrowable(throwable) ?: throwable.message ?: throwable.toString()

fun ErrorMessages.record(throwable: Throwable) {
    Logger.log("JobDetailMenu", "Job detail menu stopped: ${messageOf(throwable)}")
}
