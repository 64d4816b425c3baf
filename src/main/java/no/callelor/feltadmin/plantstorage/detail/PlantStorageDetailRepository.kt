/*
 * Builds a detail-state stream for one job by combining the current detail mode with the data
 * source's stream, and routes UI intents either into that mode or out to the session. The intents
 * field is shared state: the Edit branch of handleIntent sets it, and every collector of
 * observeJobDetail recomputes through plantStorage.loadDetail when the mode or the source changes.
 * Loading runs on Dispatchers.Default.
 */
package no.callelor.feltadmin.plantstorage.detail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.Logger
import no.callelor.common.model.LoadedResource
import no.callelor.common.model.Resource
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.session.SessionState
import no.callelor.errors.reportError
import no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model.FailedSource
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model.DetailIntent
import no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model.DetailMode
import no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model.DetailState
import no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model.Edit
import no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model.LoadFailed
import no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model.Navigate
import no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model.PlantStorageGateway

class PlantStorageDetailRepository(
    private val plantStorage: PlantStorageGateway,
    private val notifier: SessionState,
    private val dataSource: FeltDataSource,
) {
    private val TAG = "PlantStorageDetailRepository"

    /**
     * Starts at EditDetail, so combine emits as soon as the data source emits. As a StateFlow,
     * emitting an equal mode again is conflated and causes no reload.
     */
    private val intents = MutableStateFlow<DetailMode>(DetailMode.EditDetail)

    fun observeJobDetail(jobId: JobId, model: GeometriesModel): Flow<Resource<out DetailState>> =
        intents
            .combine(dataSource.observe()) { mode, source ->
                LoadedResource(plantStorage.loadDetail(mode, jobId, model, source))
            }
            .catch { e ->
                Logger.error(TAG, "Failed to get job detail", e)
                // The catch block emits nothing, so after an error collectors see the flow
                // complete without any failure Resource.
                reportError(e)
            }
            .flowOn(Dispatchers.Default)

    suspend fun handleIntent(intent: DetailIntent) {
        Logger.debug(TAG, "Intent: $intent")
        // Only Edit changes the observed stream. Navigate and LoadFailed go to the session
        // notifier, and a failure is wrapped in Map2 with its source and reason.
        when (intent) {
            is Edit -> intents.emit(intent.mode)
            is Navigate -> notifier.send(intent.target)
            is LoadFailed -> notifier.send(Map2(FailedSource(intent.source, intent.reason)))
        }
    }
}
