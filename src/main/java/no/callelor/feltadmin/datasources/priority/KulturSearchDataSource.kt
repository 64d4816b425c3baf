/*
 * Wraps one DetailsSearch RPC in a cold flow that reports progress as result states. Nothing runs
 * until the flow from searchDetails is collected. Each collection then builds a request from the
 * query and mode and makes a fresh call. It emits a loading state, then either a success holding
 * the decoded response or a failure holding the caught exception, which is also logged under the
 * class tag.
 */
package no.callelor.feltadmin.datasources.priority

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.Logger
import no.callelor.common.model.Result as DataResult
import no.callelor.common.model.Failure as ErrorResult
import no.callelor.common.model.Loading as LoadingResult
import no.callelor.common.model.Success as ModelSuccess
import no.callelor.feltadmin.messages.DetailsSearchRequest as DetailsRequest
import no.callelor.feltadmin.messages.DetailsSearchResponse as DetailsResult
import no.callelor.feltadmin.messages.SearchMode as FieldMode
import no.callelor.feltadmin.datasources.gateway.GoInitializer as ApiClient

/**
 * Runs FeltKultur details searches through the API client.
 */
class KulturSearchDataSource(private val client: ApiClient) {
    private val logTag = "FeltKulturSearchDataSource"

    fun searchDetails(
        query: String,
        searchMode: FieldMode,
    ): Flow<DataResult<DetailsResult>> {
        return flow {
            // Emitted before the call, so every collection starts with a loading state, even if
            // the call later fails.
            emit(LoadingResult())
            try {
                val result =
                    client
                        .callbacks
                        .invokeRpc<DetailsResult, DetailsRequest>(
                            "DetailsSearch",
                            DetailsRequest(query, searchMode),
                            DetailsRequest.ADAPTER,
                            DetailsResult.ADAPTER,
                        )
                emit(ModelSuccess(result))
            } catch (e: Exception) {
                Logger.e(
                    logTag,
                    "Failed to search FeltKultur org",
                    e,
                )
                // The exception is turned into a value, so the flow completes normally and the
                // collector never sees the throw.
                emit(ErrorResult(e))
            }
        }
    }
}
