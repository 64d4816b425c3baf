/* Stand-in for the maker's error texts: the message shown for a failure, the failure's own when it has no other. */
package no.callelor.util

fun errorMessage(throwable: Throwable): String =
    ErrorMessages.forThrowable(throwable) ?: throwable.message ?: throwable.toString()
