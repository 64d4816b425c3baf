/* Stand-in for the maker's error texts: the message a person is shown for a failed call, when there is one. */
package no.callelor.util

import no.callelor.rpc.RemoteCallException
import no.callelor.rpc.RpcInvocationException

object ErrorMessages {
    fun forThrowable(throwable: Throwable): String? = when (throwable) {
        is RemoteCallException -> throwable.message
        is RpcInvocationException -> throwable.cause?.message
        else -> null
    }

    fun messageFor(throwable: Throwable): String? = forThrowable(throwable)
}
