/*
 * Turns change notifications for a job's data collections into a stream of loading, success and
 * failure results for that job's details. Each relevant update starts a fresh detail call through
 * the Go bridge. The geometry JSON in the response is parsed into a geometries model and packaged
 * together with the response.
 */
package no.callelor.feltadmin.datasources.i

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.diagnostics.model
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource
import no.callelor.feltadmin.datasources.go.updates.filterFlow
import no.callelor.feltadmin.messages.JobDetailResponse

class JobDetailDataSource(
    private val jobApi: GoInitializer,
    private val jobStore: CallbackFlowSource,
    private val geometryMapper: GeometryCommonMapper
) {
    private val logTag = "JobDetailDataSource"

    /**
     * The mutable list starts with the job's own collection and is the same instance passed to
     * filterFlow. transformLatest cancels a fetch that is still running when a newer update
     * arrives.
     */
    fun fetchJobDetails(jobId: JobId): Flow<Result<JobDetailDto>> =
        mutableListOf(jobId.collection)
            .let { collectionToBeUpdated ->
                jobStore
                    .flow
                    .filterFlow(collectionToBeUpdated)
                    .transformLatest { collectionUpdate ->
                        emitAll(
                            flow {
                                try {
                                    // Loading is emitted only for the first update, so later
                                    // refreshes go straight from the previous result to the new
                                    // one.
                                    if (collectionUpdate.initialUpdate) emit(Loading())
                                    val jobDetail: JobDetailResponse =
                                        jobApi
                                            .callbacks
                                            .jobDetail(jobId.model)
                                    // Collections named in the response are appended to the filter
                                    // list on every update, so repeated updates add the same names
                                    // again.
                                    collectionToBeUpdated.addAll(jobDetail.collections)
                                    Logger.debug(logTag, "CLOWN jobId: ${jobId.model}")
                                    Logger.debug(logTag, "CLOWN anyGeometryJSON: ${jobDetail.anyGeometryJSON.json}")
                                    // A parse error here is caught below in the same way as a
                                    // failed call.
                                    val geom = geometryMapper.toGeometriesModel(jobDetail.anyGeometryJSON.json)
                                    Logger.debug(logTag, "CLOWN geom: $geom")
                                    emit(
                                        Success(
                                            JobDetailDto(
                                                response = jobDetail,
                                                geometriesModel = geom
                                            )
                                        )
                                    )
                                } catch (e: Exception) {
                                    // Any exception ends this update with a Failure, while the
                                    // outer flow keeps listening for later updates.
                                    Logger.log(logTag, "Failed to get job details", e)
                                    emit(Failure(e))
                                }
                            }
                        )
                    }
            }

}
