/*
 * Stand-in for the maker's screen state of a titled detail screen: a DetailModel whose loading
 * state may carry a message (ProgressState) and whose content carries the screen's title.
 */
package no.callelor.common.model

typealias ViewState<T> = DetailModel<T>

/** Work in progress: [message] says what runs, on the screen titled [title]. */
data class ProgressState(val message: String, val title: String) : DetailModel<Nothing> {
    override val data: Nothing? get() = null
}

fun ConnectionConfig(message: String, typeName: String): DetailModel<Nothing> = ProgressState(message, typeName)

/** The content of the screen titled [typeName]. */
fun <T> ContentState(data: T, typeName: String): ContentState<T> = ContentState(data, metadata = typeName)
