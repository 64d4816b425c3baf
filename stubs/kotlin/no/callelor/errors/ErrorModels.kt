/* Stands for the maker's error library: a failure as the screen's error state, with its message. */
package no.callelor.errors

import no.callelor.common.model.ErrorState

fun Throwable.toErrorModel(): ErrorState = ErrorState(message ?: toString(), canRetry = true)
