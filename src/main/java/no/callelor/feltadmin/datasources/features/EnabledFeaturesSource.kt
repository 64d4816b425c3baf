/*
 * Fetches the enabled features with one RPC sending an empty request, reading the service from the
 * provider's callbacks on each fetch. featureFlow is a cold flow, so each collection makes a new
 * fetch and emits one value.
 */
package no.callelor.feltadmin.datasources.features

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.feltadmin.datasources.gateway.GoInitializer as GoServiceProvider
import no.callelor.feltadmin.messages.EmptyRequest
import no.callelor.feltadmin.messages.SessionInfo

class EnabledFeaturesSource(
    private val source: GoServiceProvider
) {
    suspend fun fetchEnabledFeatures(): SessionInfo {
        val service = source.callbacks
        return service.invokeRpc(
            "EnabledFeatures",
            EmptyRequest(),
            EmptyRequest.ADAPTER,
            SessionInfo.ADAPTER
        )
    }

    fun featureFlow(): Flow<SessionInfo> = flow {
        emit(fetchEnabledFeatures())
    }
}
