/* Stand-in for the maker's loaded-screen state: loading, the loaded model, or the failure's message. */
package no.callelor.common.model

sealed interface ResultState<out T>

class LoadingResult : ResultState<Nothing>

data class ModelSuccess<T>(val data: T) : ResultState<T>

data class ErrorResult(val message: String, val throwable: Throwable? = null) : ResultState<Nothing>
