/* Stand-in for the maker's error texts as screen states: a failure as the state that shows it. */
package no.callelor.errors

import no.callelor.common.model.DetailModel

object ErrorMessages {
    fun errorModel(error: Throwable): DetailModel<Nothing> = DetailModel.error(error)
}
