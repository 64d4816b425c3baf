/* Stand-in for the maker's loadable value: still loading, or loaded with its data. */
package no.callelor.common.model

sealed interface Resource<T>

class Loading<T> : Resource<T>

data class Success<T>(val data: T) : Resource<T>
