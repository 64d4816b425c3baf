/*
 * Stand-in for the maker's screen state: still loading (ConnectionConfig), the content to show, or a
 * text instead of it: nothing to show (EmptyState, DetailError) or the load failed (ErrorState).
 */
package no.callelor.common.model

sealed interface DetailModel<out T> {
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

/** [metadata] is what the screen may tell beside the content (a viewer's file, say). */
class ContentState<out T>(data: T, val metadata: Any? = null) : Success<T>(data), DetailModel<T>

/** Nothing to show, and the text that says so. */
data class EmptyState(val message: String) : DetailModel<Nothing> {
    override val data: Nothing? get() = null
}

class DetailError : DetailModel<Nothing> {
    override val data: Nothing? get() = null
}
