/*
 * Loads the organisations that have no org admin through a gateway call, and loads them again
 * after each contractor is added. A state flow counter links the two: addContractor raises it once
 * the call returns, and observeSavedCount turns each counter value into a new load, cancelling any
 * load still running. Each load emits Loading, then Success or Failure.
 */
package no.callelor.feltadmin.datasources.adminusers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import no.callelor.common.ApiRequest
import no.callelor.common.ApiResponse
import no.callelor.common.Logger
import no.callelor.common.OrgAdmin
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Resource as Result
import no.callelor.common.model.Success
import no.callelor.feltadmin.messages.EmptyRequest
import no.callelor.feltadmin.messages.OrgsMissingOrgAdminResponse
import no.callelor.feltadmin.datasources.gateway.GoInitializer

public class AdminUsersDataSource(
    private val source: GoInitializer
) {
    private val logTag = "AdminUsersDataSource"

    /**
     * Starting at 1 means a new collector gets a load straight away.
     */
    private val savedCount = MutableStateFlow(1)

    // Reloads the organisations missing an org admin every time a contractor is saved.
    fun observeSavedCount(): Flow<Result<OrgsMissingOrgAdminResponse>> = savedCount.flatMapLatest {
        flow {
            emit(Loading())
            // An error from the call becomes a Failure emission, so the outer flow keeps
            // collecting.
            try {
                val data: OrgsMissingOrgAdminResponse = source.callbacks.invokeRpc(
                    "OrgsMissingOrgAdmin",
                    EmptyRequest(),
                    EmptyRequest.ADAPTER,
                    OrgsMissingOrgAdminResponse.ADAPTER
                )

                emit(Success(data))
            } catch (e: Exception) {
                Logger.error(
                    logTag,
                    "Failed to get SkogDataOrganisationsResponse",
                    e
                )
                emit(Failure<OrgsMissingOrgAdminResponse>(e))
            }
        }
    }

    suspend public fun addContractor(
        baseUrl: String,
        accessToken: String,
        orgId: String,
        email: String
    ) {
        // If this call throws, the error reaches the caller and the counter stays unchanged, so no
        // reload happens.
        val response: ApiResponse = source.callbacks.invokeRpc(
            "AddContractor",
            ApiRequest(baseUrl, OrgAdmin(accessToken, orgId, email)),
            ApiRequest.ADAPTER,
            ApiResponse.ADAPTER
        )
        Logger.log(logTag, "Save contractor. Response: $response")
        // The value always changes (for example from 1 to 2), so the state flow passes it on and
        // triggers a reload.
        savedCount.emit(savedCount.value + 1)
    }

}
