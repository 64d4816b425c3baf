/* Stand-in for the maker's screen state: still loading (ConnectionConfig), the content to show, or nothing to show (DetailError). */
package no.callelor.common.model

sealed interface DetailModel<out T> {
    /** The content; null while loading. */
    val data: T?
}

class ConnectionConfig : DetailModel<Nothing> {
    override val data: Nothing? get() = null
}

/** [metadata] is what the screen may tell beside the content (a viewer's file, say). */
data class ContentState<T>(override val data: T, val metadata: Any? = null) : DetailModel<T>

class DetailError : DetailModel<Nothing> {
    override val data: Nothing? get() = null
}
