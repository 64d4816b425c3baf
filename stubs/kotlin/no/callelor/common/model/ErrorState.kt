/* Stand-in for the maker's screen state that a load failed: its message, and whether the screen may try again. */
package no.callelor.common.model

data class ErrorState(val errorMessage: String? = null, val canRetry: Boolean = false) : DetailModel<Nothing> {
    override val data: Nothing? get() = null

    /** The text a person is shown. */
    val message: String get() = errorMessage ?: ""
}
