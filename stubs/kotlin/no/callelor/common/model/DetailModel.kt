/* Stand-in for the maker's screen state: still loading (ConnectionConfig), the content to show, or a text instead of it (nothing to show, or the load failed). */
package no.callelor.common.model

sealed interface DetailModel<out T> {
    /** The content; null while loading. */
    val data: T?
}

class ConnectionConfig : DetailModel<Nothing> {
    override val data: Nothing? get() = null
}

data class ContentState<T>(override val data: T) : DetailModel<T>

/** Nothing to show, and the text that says so. */
data class EmptyState(val message: String) : DetailModel<Nothing> {
    override val data: Nothing? get() = null
}

/** The content could not be loaded, and the text a person is shown. */
data class ErrorState(val message: String) : DetailModel<Nothing> {
    override val data: Nothing? get() = null
}
