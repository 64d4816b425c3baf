/* Stand-in for the maker's loadable value: still loading, loaded with its data, or failed. */
package no.callelor.common.model

sealed interface Resource<T>

class Loading<T> : Resource<T>

data class Success<T>(val data: T) : Resource<T>

class Failure<T>(val error: Throwable) : Resource<T>
