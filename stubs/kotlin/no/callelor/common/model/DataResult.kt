/* Stand-in for the maker's data result: loading, the loaded model, or the error that stopped it. */
package no.callelor.common.model

sealed interface DataResult<out T>

data object LoadingResult : DataResult<Nothing>

data class ModelSuccess<T>(val value: T) : DataResult<T>

data class ErrorResult(val error: Throwable) : DataResult<Nothing>
