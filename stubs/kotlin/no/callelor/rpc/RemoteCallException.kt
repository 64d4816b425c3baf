/* Stand-in for the maker's RPC errors: a failure that the native library reported, and a call that failed on the way. */
package no.callelor.rpc

class RemoteCallException(message: String) : Exception(message)

class RpcInvocationException(val method: String, cause: Throwable) : Exception("$method failed: ${cause.message}", cause)
