/* Stand-in for the maker's loaded-screen state: loading, the loaded model, or the failure's message. */
package no.callelor.common.model

sealed interface ResultState<out T>

/** The same state under the name the data sources use. */
typealias DataResult<T> = ResultState<T>

data object LoadingResult : ResultState<Nothing> {
    operator fun invoke() = this
}

data class ModelSuccess<T>(val data: T) : ResultState<T>

data class ErrorResult(val message: String, val throwable: Throwable? = null) : ResultState<Nothing> {
    constructor(error: Throwable) : this(error.message ?: error.toString(), error)
}
