/* Stand-in for the maker's error texts: the message a failure shows, when it has one. */
package no.callelor.errors

fun Throwable.errorMessage(): String? = no.callelor.util.ErrorMessages.forThrowable(this) ?: message
