/* Stand-in for the maker's error mapping: a failed load as the screen state that shows its message. */
package no.callelor.errors

import no.callelor.common.model.DetailModel
import no.callelor.common.model.ErrorState
import no.callelor.util.ErrorMessages

fun Throwable.toErrorState(): DetailModel<Nothing> = ErrorState(ErrorMessages.forThrowable(this) ?: message ?: toString())
