/*
 * Loads table data through the gateway callbacks and keeps results in an in-memory cache keyed by
 * an optional string. fetchRowsAsync returns a flow that reruns whenever refresh bumps a counter.
 * Before bumping, refresh clears the cache and advances a version, so a load that began before the
 * clear is still emitted but not cached. The mutex guards the version and the cache, which all
 * flows from one instance share.
 */
package no.callelor.feltadmin.datasources.tablecache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.feltadmin.jobs.ui.model.RepositoryState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.diagnostics.toModel
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.messages.TableRequest

class TableDataSource(private val api: GoInitializer) {
    companion object

    private val refreshCounter = MutableStateFlow(0)
    /**
     * Because refreshCounter is a StateFlow, the block runs once when collection starts and again
     * after each refresh, cancelling any load still in progress.
     */
    fun fetchRowsAsync(storageType: StorageType, jobId: JobId? = null, value: Double = 0.0, query: String = "", cacheKey: String? = null): Flow<MapInfo> = refreshCounter.transformLatest {
            // The version is read before loading: if refresh runs mid-load, version goes from 0 to
            // 1, and putCached with 0 then skips storing.
            val snapshotVersion = readVersion()

            // A null cacheKey never hits the cache, so it always loads.
            getCached(cacheKey)?.let {
                emit(it)
                return@transformLatest
            }

            emit(loadTable(storageType, jobId, value, query).also {
                putCached(cacheKey, snapshotVersion, it)
            })
        }

    /**
     * The job list's table for the time window, paired with the window: Loading until the first
     * table arrives, then each table that fetchRowsAsync loads, or the failure that stopped it.
     */
    fun observeJobs(filter: RepositoryState, cacheKey: String?): Flow<Pair<Result<MapInfo>, RepositoryState>> =
        fetchRowsAsync(StorageType.SilviCultureJobs, value = filter.sinceUnixSeconds(), cacheKey = cacheKey)
            .map<MapInfo, Result<MapInfo>> { Success(it) }
            .onStart { emit(Loading()) }
            .catch { emit(Failure(it)) }
            .map { it to filter }

    suspend fun loadTable(storageType: StorageType, jobId: JobId?, value: Double, query: String): MapInfo = api.callbacks.getTable(TableRequest(
        jobId?.let { it.toModel() },
        storageType,
        value,
        query
    ))

    suspend fun refresh() {
        clearCache()
        // The new counter value restarts every active fetchRowsAsync flow.
        refreshCounter.emit(refreshCounter.value + 1)
    }
    private val mutex = Mutex()
    private var version = 0L
    private val rowCache = mutableMapOf<String, MapInfo>()

    private val tag = "TableDataSource"
    private suspend fun readVersion() = mutex.withLock {  version }
    private suspend fun getCached(key: String?) = key?.let { mutex.withLock { rowCache[it] } }
    private suspend fun putCached(key: String?, v: Long, rows: MapInfo) {
        if (key == null) return
        mutex.withLock {
            // Results loaded before the last cache clear are not stored.
            if (version == v) {
                rowCache[key] = rows
            }
        }
    }
    private suspend fun clearCache() = mutex.withLock { rowCache.clear(); version += 1L }

    // Looks for a cancelled-context message on the exception and its first two causes.
    private fun Exception.isCancellation(): Boolean {
        return sequenceOf(this.message, this.cause?.message, this.cause?.cause?.message)
            .any { it?.contains("context canceled", true) == true }
    }
}
