/* Stand-in for the maker's result type: still loading, a loaded value, or the failure that stopped it. */
package no.callelor.common.model

sealed interface Result<out T>

data class Failure<out T>(val error: Throwable) : Result<T>, Resource<T>
