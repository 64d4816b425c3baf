/*
 * Stand-in for the maker's screen state: still loading (ConnectionConfig), the content to show, or
 * the error that stopped it (ErrorState). A screen state is a loadable value too.
 */
package no.callelor.common.model

sealed interface DetailModel<out T> : Resource<T> {
    /** The content; null while loading or failed. */
    val data: T?

    companion object {
        fun <T> success(data: T): DetailModel<T> = ContentState(data)

        fun error(error: Throwable): DetailModel<Nothing> = ErrorState(error.message ?: error.toString())
    }
}

class ConnectionConfig : Loading<Nothing>(), DetailModel<Nothing> {
    override val data: Nothing? get() = null
}

class ContentState<out T>(data: T) : Success<T>(data), DetailModel<T>
