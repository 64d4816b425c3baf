/*
 * Wraps each user account operation as one named call on the service's callbacks, pairing a
 * request message with its encoding and decoding adapters. The activation-code, user and logout
 * calls let failures propagate. The two visibility checks run through ChildFeature.run, and the org-admin
 * check turns any failure into false.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.common.ApiResult
import no.callelor.common.Logger
import no.callelor.common.RequestActivationCodeRequest
import no.callelor.common.RequestActivationCodeResponse
import no.callelor.common.ValidateActivationCodeRequest
import no.callelor.common.ValidateActivationCodeResponse
import no.callelor.feltadmin.messages.EmptyRequest
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.User
import no.callelor.feature.ChildFeature

/**
 * Handles the gateway communicating with the service layer.
 */
class UserGateway(internal val service: GoInitializer) {

    /**
     * The phone number is sent as given, with no formatting or validation here.
     */
    suspend fun requestActivationCode(phoneNumber: String): RequestActivationCodeResponse {
        val request = RequestActivationCodeRequest(phoneNumber)

        return service.callbacks.invokeRpc(
            "RequestActivationCode",
            request,
            RequestActivationCodeRequest.ADAPTER,
            RequestActivationCodeResponse.ADAPTER
        )
    }

    suspend fun getCurrentUser(): User {
        return service.callbacks.invokeRpc(
            "GetUser",
            EmptyRequest(),
            EmptyRequest.ADAPTER,
            User.ADAPTER
        )
    }

    /**
     * Sends the phone number together with the organization id in one request.
     */
    suspend fun validateActivationCode(
        phoneNumber: String,
        organizationId: Long
    ): ValidateActivationCodeResponse {
        val request = ValidateActivationCodeRequest(phoneNumber, organizationId)

        return service.callbacks.invokeRpc(
            "ValidateActivationCode",
            request,
            ValidateActivationCodeRequest.ADAPTER,
            ValidateActivationCodeResponse.ADAPTER
        )
    }

    /**
     * The empty response is discarded; a failed call surfaces as an exception.
     */
    suspend fun logout() {
        service.callbacks.invokeRpc(
            "Logout",
            EmptyRequest(),
            EmptyRequest.ADAPTER,
            EmptyResponse.ADAPTER
        )
    }

    /**
     * The check is delegated to ShouldShowSkogsbruksplanAction, which receives this gateway.
     */
    suspend fun shouldShowSkogsbruksplan(): Boolean =
        ChildFeature.run(
            "SkogsbruksplanShouldShow",
            ShouldShowSkogsbruksplanAction(this)::invoke
        )

    suspend fun shouldShowOrgAdmin(): Boolean {
        return ChildFeature.run("OrgAdminShouldShow") {
            try {
                service.callbacks.invokeRpc(
                    "OrgAdminShouldShow",
                    EmptyRequest(),
                    EmptyRequest.ADAPTER,
                    ApiResult.ADAPTER
                ).value_
            } catch (e: Exception) {
                Logger.warn("FeltAdminGoUserLogin", "Failed to get orgAdminShouldShow", e)
                // Any failure is logged as a warning and treated as false, so the remote error
                // does not reach callers of this check.
                false
            }
        }
    }

    companion object {
        val SERVICE_CODE = GoInitializer.moduleId
    }
}
