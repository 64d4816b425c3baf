/* Stand-in for the maker's remote-call helper: runs one named call and gives its value or its failure. */
package no.callelor.remote

import no.callelor.common.Logger

/** A call to the back end that gives a [T]. */
interface RemoteCall<T> {
    suspend operator fun invoke(): T
}

sealed interface RemoteResult<out T> {
    data class Success<T>(val value: T) : RemoteResult<T>

    data class Failure(val error: Throwable) : RemoteResult<Nothing>
}

suspend fun <T> runRemoteCall(label: String, call: RemoteCall<T>): RemoteResult<T> = try {
    RemoteResult.Success(call())
} catch (e: kotlinx.coroutines.CancellationException) {
    throw e
} catch (e: Exception) {
    Logger.warning("RemoteCall", "$label failed: ${e.message}")
    RemoteResult.Failure(e)
}
