/* Stand-in: the app whose reports are shown (FeltLogg or FeltKultur) is the report's subject. */
package no.callelor.common.model

typealias ReportSubject = Params

/** The result of a load, under the name the export screen's chain uses. */
typealias LoadResult<T> = Result<T>

/** An error state that keeps the failure it came from; the state shows its message. */
fun ErrorState(errorMessage: String?, exception: Throwable): ErrorState =
    ErrorState(errorMessage ?: exception.message ?: exception.toString())

/** A loading state that shows a title while it lasts. */
fun ConnectionConfig(loadTitle: String): DetailModel<Nothing> = ProgressState(loadTitle, "")
