/* Stand-in: a failure's text for the person at the screen, when it has one. */
package no.callelor.util

fun Throwable.readableMessage(): String? = ErrorMessages.forThrowable(this) ?: message
