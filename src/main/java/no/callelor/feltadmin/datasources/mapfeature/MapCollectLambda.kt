/*
 * Loads the map model for each map state: asks "GetMapModel" for the state's job, unless the last
 * answer was for the same state and no reload came since (a priority mode's request names no job:
 * its jobs come with the state), and pairs the decoded map view model with the state. A failure
 * becomes Failure; the loading flag is lowered when the load ends.
 */
package no.callelor.feltadmin.datasources.mapfeature

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import no.callelor.common.MapData
import no.callelor.common.model.Failure
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.feltadmin.diagnostics.toModel
import no.callelor.feltadmin.messages.MapModelRequest

internal class MapCollectLambda(
    private var cache: MapVMCache?,
    private val source: FeltDataSource,
) : (Pair<FeatureOperation, Int>) -> Flow<Result<MapModel>> {
    private var cachedFor: Pair<FeatureOperation, Int>? = null

    override fun invoke(stateAndReload: Pair<FeatureOperation, Int>): Flow<Result<MapModel>> = flow<Result<MapModel>> {
        val state = stateAndReload.first
        val request = MapModelRequest(jobId = state.jobId?.toModel())
        val response = cache?.takeIf { cachedFor == stateAndReload }?.response
            ?: MapData.ADAPTER.decode(source.dataSource.callbacks.getMapModel(request).mapViewModelProtoBufBytes)
        cache = MapVMCache(request, response)
        cachedFor = stateAndReload
        emit(Success(MapModel(response, state)))
    }
        .catch { emit(Failure(it)) }
        .onCompletion { source.hideLoading() }
}
