/*
 * Stand-in for the maker's cancellable call: runs a blocking call in the given scope and, when the
 * caller is cancelled before the call has answered, runs cancel so that the other side stops too.
 */
package no.callelor.rpc

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

object CancellableCall {
    suspend fun <T> run(scope: CoroutineScope, cancel: () -> Unit, call: () -> T): T {
        val answer = scope.async { call() }
        try {
            return answer.await()
        } catch (e: CancellationException) {
            if (!answer.isCompleted) cancel()
            throw e
        }
    }
}
