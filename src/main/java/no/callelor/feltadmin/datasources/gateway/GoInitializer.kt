/*
 * Holds the GoServiceClient that the gateway classes share for their GO RPC calls, logs once on
 * construction, and offers the feltlib build query.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.common.FeltlibBuildResponse
import no.callelor.common.Logger
import no.callelor.feature.ChildFeature
import no.callelor.feltadmin.datasources.go.rpc.GoServiceClient
import no.callelor.feltadmin.messages.EmptyRequest

class GoInitializer(
    val callbacks: GoServiceClient
) {
    private val logTag = "FeltAdminGoInitializer"

    init {
        Logger.log(logTag, "Setup GO logging and callbacks")
    }

    /**
     * Get the build number of feltlib
     */
    suspend fun fetchFeltlibBuild() =
        ChildFeature.run("GetFeltlibBuild") {
            // Sends an empty request to the GetFeltlibBuild RPC and returns just the build field
            // of the decoded response, all inside a ChildFeature of the same name.
            callbacks
                .invokeRpc(
                    "GetFeltlibBuild",
                    EmptyRequest(),
                    EmptyRequest.ADAPTER,
                    FeltlibBuildResponse.ADAPTER
                )
                .build
        }

    companion object {
        /**
         * Exposed to Java as a plain static field, equal to the client's VERSION.
         */
        @JvmField
        val moduleId: Int = GoServiceClient.VERSION
    }
}
