/*
 * Asks the backend through the user gateway whether the Skogsbruksplan feature should be shown,
 * and falls back to false when the call fails.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.common.ApiResult
import no.callelor.common.Logger
import no.callelor.feltadmin.messages.EmptyRequest

internal class ShouldShowSkogsbruksplanAction(private val gateway: UserGateway) {
    suspend operator fun invoke(): Boolean {
        return try {
            gateway.service.callbacks.invokeRpc(
                methodName = "SkogsbruksplanShouldShow",
                request = EmptyRequest(),
                requestAdapter = EmptyRequest.ADAPTER,
                responseAdapter = ApiResult.ADAPTER,
            ).value_
        } catch (ex: Exception) {
            // Any exception, including a failed remote call, is logged and answered with false, so
            // callers never see an error.
            Logger.error("FeltAdminGoUserLogin", "Failed to get skogsbruksplanShouldShow", ex)
            false
        }
    }
}
