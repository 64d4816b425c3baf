/*
 * Wraps one table request as a flow that is emitted into the given collector. The cache is checked
 * first. On a miss the table is loaded, and a search index that is still building is polled. The
 * final response is then stored under the key, stamped with the time taken before loading. Every
 * call repeats the same request, because all its parameters are fixed in the constructor.
 */
package no.callelor.feltadmin.datasources.tablecache

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.Extent
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.messages.StorageType

/**
 * Emits the table for [cacheKey]: the cached response when one exists, otherwise [Loading]
 * followed by the freshly loaded response.
 *
 * While the loaded response reports a search index that is still building, its status is polled
 * every 500 ms, at most 120 times, and every update is emitted. The latest response is then cached.
 *
 * [CancellationException] is rethrown; other failures are logged and emitted as [Failure] unless
 * [TableDataSource.isCancellation] reports a cancelled request.
 */
internal class CachedTableFlowWrapper(
    private val tableDataSource: TableDataSource,
    private val cacheKey: String,
    private val pageType: StorageType,
    private val jobId: JobId,
    private val sinceUnixSeconds: Double,
    private val searchQuery: String,
) {
    @Suppress("TooGenericExceptionCaught", "UNUSED_PARAMETER")
    suspend operator fun invoke(collector: FlowCollector<Result<MapInfo>>, trigger: Int) = collector.emitAll(flow<Result<MapInfo>> {
        // The timestamp is taken before the lookup and the load, so a stored entry carries the
        // request's start time rather than its completion time.
        val timestamp = tableDataSource.currentTimestamp()
        val cached = tableDataSource.getCachedResponse(cacheKey)
        if (cached != null) {
            Logger.debug(
                tag = tableDataSource.tag,
                message = "Using cached table response for $cacheKey",
            )
            emit(Success(cached))
            // A cache hit yields exactly one emission and skips both Loading and the load.
            return@flow
        }

        emit(Loading)
        try {
            val response = tableDataSource.loadTable(pageType, jobId, sinceUnixSeconds, searchQuery)
            var latest = response
            emit(Success(latest))

            // Poll the search-index status while it is building, at most 120 times with 500 ms
            // between polls, emitting the response with each new status.
            var searchIndexStatus: Extent? = response.searchIndexStatus
            var iterations = 0
            // Polling continues only while the status is present, building and not ready. The
            // worst case is 120 polls × 500 ms = 60000 ms of delay, which matches the warning
            // text.
            while (searchIndexStatus != null &&
                searchIndexStatus.building &&
                !searchIndexStatus.ready &&
                iterations < 120
            ) {
                delay(500)
                searchIndexStatus = tableDataSource.api.searchIndex().getStatus()
                // The copy keeps every other field of the first response and replaces only the
                // status.
                latest = response.copy(searchIndexStatus = searchIndexStatus)
                emit(Success(latest))
                iterations++
            }
            // The entry is stored after polling, so it carries the last polled status. A failure
            // before this point leaves nothing cached for the key.
            tableDataSource.storeCachedResponse(cacheKey, timestamp, latest)
            // The warning fires only when all 120 polls ran and the last status is still not
            // ready. If the index became ready on the 120th poll, nothing is logged.
            if (iterations == 120 && (searchIndexStatus == null || !searchIndexStatus.ready)) {
                Logger.warn(
                    tag = tableDataSource.tag,
                    message = "Search-index poll exceeded 60000ms; giving up",
                )
            }
        } catch (cancellation: CancellationException) {
            // This is rethrown ahead of the generic catch so that coroutine cancellation
            // propagates instead of turning into a Failure.
            throw cancellation
        } catch (exception: Exception) {
            if (tableDataSource.isCancellation(exception)) {
                Logger.debug(tag = tableDataSource.tag, message = "Table request was cancelled")
                // The flow ends without a Failure, so the collector has seen only Loading and
                // possibly some Success values.
                return@flow
            }

            Logger.error(tableDataSource.tag, "Failed to get table", exception)
            emit(Failure(exception))
        }
    })
}
