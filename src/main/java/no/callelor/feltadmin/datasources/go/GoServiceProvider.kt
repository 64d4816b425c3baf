/*
 * Hands the map's data sources the native library's client at the time of each call: as the typed
 * GoServiceClient (getClient) or as a named-call service (getService).
 */
package no.callelor.feltadmin.datasources.go

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import no.callelor.feltadmin.datasources.go.rpc.GoServiceClient

class GoServiceProvider(private val client: GoServiceClient) {
    fun getClient(): GoServiceClient = client

    fun getService(): GoService = GoService(client)
}

/** Calls one RPC by name with its request and response adapters. */
class GoService(private val client: GoServiceClient) {
    suspend fun <R : Message<R, *>, T : Message<T, *>> call(
        name: String,
        request: R,
        requestAdapter: ProtoAdapter<R>,
        responseAdapter: ProtoAdapter<T>,
    ): T = client.invokeRpc(name, request, requestAdapter, responseAdapter)
}
