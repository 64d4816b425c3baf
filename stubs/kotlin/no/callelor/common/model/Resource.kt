/* Stand-in for the maker's loadable value: still loading, or loaded with its data. Both are results too. */
package no.callelor.common.model

sealed interface Resource<out T>

open class Loading<out T> : Resource<T>, Result<T> {
    /** Loading as a value. */
    companion object : Loading<Nothing>()
}

open class Success<out T>(val data: T) : Resource<T>, Result<T> {
    val value: T get() = data

    override fun equals(other: Any?) = other is Success<*> && other.data == data

    override fun hashCode() = data.hashCode()

    override fun toString() = "Success($data)"
}
