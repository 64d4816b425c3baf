/* Stand-in for the maker's error mapping: a failure as the screen state that shows it. */
package no.callelor.errors

import no.callelor.common.model.ErrorState
import no.callelor.common.model.DetailModel

fun Throwable.toDetailModel(): DetailModel<Nothing> = ErrorState(message ?: toString())
