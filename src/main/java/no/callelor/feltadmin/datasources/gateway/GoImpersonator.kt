/*
 * Sends an impersonation on/off flag to the GO side over the GoServiceClient held by the shared
 * GoInitializer, wrapping the Boolean in an ApiResult and expecting an empty reply.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.common.ApiResult
import no.callelor.common.Logger
import no.callelor.feltadmin.messages.EmptyResponse

class GoImpersonator (
    private val initializer: GoInitializer
) {
    suspend fun impersonate(impersonateEnabled: Boolean) {
        try {
            initializer.callbacks.invokeRpc(
                "Impersonate",
                ApiResult(impersonateEnabled),
                ApiResult.ADAPTER,
                EmptyResponse.ADAPTER
            )
            Logger.log("FeltLoggImpersonate", "Impersonate done")
        } catch (exc: Exception) {
            Logger.log("FeltLoggImpersonate", "Failed to impersonate", exc)
            throw exc
        }
    }

    companion object {
        private val moduleId = GoInitializer.moduleId
    }
}
