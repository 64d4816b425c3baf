package no.callelor.feltadmin.datasources.priority

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.Logger
import no.callelor.common.model.DataResult
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingResult
import no.callelor.common.model.ModelSuccess
import no.callelor.feltadmin.proto.DetailsRequest
import no.callelor.feltadmin.proto.DetailsResult
import no.callelor.feltadmin.proto.FieldMode
import no.callelor.feltadmin.datasources.go.ApiClient

/**
 * Runs FeltKultur details searches through the API client.
 */
class KulturSearchDataSource(private val client: ApiClient) {
    private val logTag = "FeltKulturSearchDataSource"

    fun searchDetails(
        query: String,
        searchMode: FieldMode,
    ): Flow<DataResult<DetailsResult>> {
        // Cold flow: each collection sends its own search request.
        return flow {
            // Loading comes first so callers can show progress while the request runs.
            emit(LoadingResult)
            try {
                val result =
                    client
                        .service()
                        .call<DetailsResult, DetailsRequest>(
                            "DetailsSearch",
                            DetailsRequest(query, searchMode),
                            DetailsRequest.ADAPTER,
                            DetailsResult.ADAPTER,
                        )
                emit(ModelSuccess(result))
            } catch (e: Exception) {
                // An exception is logged and turned into an ErrorResult, so the flow completes
                // normally instead of throwing to the collector.
                Logger.e(
                    logTag,
                    "Failed to search FeltKultur org",
                    e,
                )
                emit(ErrorResult(e))
            }
        }
    }
}
