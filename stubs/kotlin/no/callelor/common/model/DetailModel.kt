/* Stand-in for the maker's screen state: still loading (ConnectionConfig), or the content to show. */
package no.callelor.common.model

sealed interface DetailModel<out T> {
    /** The content; null while loading. */
    val data: T?
}

class ConnectionConfig : DetailModel<Nothing> {
    override val data: Nothing? get() = null
}

data class ContentState<T>(override val data: T) : DetailModel<T>
