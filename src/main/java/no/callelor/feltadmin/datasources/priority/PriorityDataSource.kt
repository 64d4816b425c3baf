/*
 * Reads and saves job-type priority settings for an organization through named RPCs on the API
 * client. The suspend functions return the decoded responses directly and let exceptions pass to
 * the caller. observePrio instead returns a flow that loads the priority table and reports
 * loading, success or failure states. That flow is keyed to a shared counter, so each call to tick
 * makes every active observer reload. setPrio does not call tick itself, so observers only see a
 * saved change after a caller ticks.
 */
package no.callelor.feltadmin.datasources.priority

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import no.callelor.common.model.DataResult
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingResult
import no.callelor.common.model.ModelSuccess
import no.callelor.feltadmin.messages.JobType
import no.callelor.feltadmin.messages.GetJobTypesRequest as JobTypesRequest
import no.callelor.feltadmin.messages.GetJobTypesResponse as JobTypesResponse
import no.callelor.feltadmin.messages.ConfigEntry as Prio
import no.callelor.feltadmin.messages.GetPrioRequest as PrioRequest
import no.callelor.feltadmin.messages.GetPrioResponse as PrioResponse
import no.callelor.feltadmin.messages.MapInfo as PrioTable
import no.callelor.feltadmin.messages.GetPrioTableRequest as PrioTableRequest
import no.callelor.feltadmin.messages.SetPrioRequest
import no.callelor.feltadmin.messages.EmptyResponse as SetPrioResponse
import no.callelor.feltadmin.datasources.gateway.GoInitializer as ApiClient

@ExperimentalCoroutinesApi
class PriorityDataSource(private val client: ApiClient) {
    /**
     * Unwraps the types list from the response instead of returning the whole response.
     */
    suspend fun getJobTypes(orgNum: String): List<JobType> {
        return client
            .callbacks
            .invokeRpc<JobTypesResponse, JobTypesRequest>(
                "GetJobTypes",
                JobTypesRequest(orgNum),
                JobTypesRequest.ADAPTER,
                JobTypesResponse.ADAPTER,
            )
            .types
    }

    suspend fun getPrio(
        orgNum: String,
        jobType: JobType,
    ): PrioResponse {
        return client
            .callbacks
            .invokeRpc<PrioResponse, PrioRequest>(
                "GetPrio",
                PrioRequest(orgNum, jobType),
                PrioRequest.ADAPTER,
                PrioResponse.ADAPTER,
            )
    }

    fun observePrio(
        orgNum: String,
        jobType: JobType,
    ): Flow<DataResult<PrioTable>> {
        // counter is a StateFlow, so collecting starts from its current value and the first load
        // happens without a tick. transformLatest cancels a load that is still running when a
        // newer counter value arrives.
        return counter
            .transformLatest {
                emitAll(
                    flow<DataResult<PrioTable>> {
                        emit(LoadingResult)
                        try {
                            val prioTable = getPrioTable(orgNum, jobType)
                            emit(ModelSuccess(prioTable))
                        } catch (e: Exception) {
                            // A failure ends only this inner flow, and the outer flow keeps
                            // following counter, so the next tick tries the load again.
                            emit(ErrorResult(e))
                        }
                    },
                )
            }
    }

    suspend fun getPrioTable(
        orgNum: String,
        jobType: JobType,
    ): PrioTable {
        return client
            .callbacks
            .invokeRpc<PrioTable, PrioTableRequest>(
                "GetPrioTable",
                PrioTableRequest(orgNum, jobType),
                PrioTableRequest.ADAPTER,
                PrioTable.ADAPTER,
            )
    }

    suspend fun setPrio(
        orgNum: String,
        prios: List<Prio>,
        jobType: JobType,
    ) {
        // The empty response is discarded.
        client.callbacks.invokeRpc<SetPrioResponse, SetPrioRequest>(
            "SetPrio",
            SetPrioRequest(orgNum, jobType = jobType, jobs = prios),
            SetPrioRequest.ADAPTER,
            SetPrioResponse.ADAPTER,
        )
    }

    // Each new value makes the flows from observePrio load their table again
    private val counter = MutableStateFlow(0)

    /**
     * Makes every flow returned by [observePrio] fetch its priority table again.
     */
    suspend fun tick() {
        // Emits the current value plus one, for example 0 to 1, so each tick is a new value. A
        // StateFlow ignores an emission equal to its current value.
        counter.emit(
            counter.value + 1,
        )
    }
}
