/*
 * Turns a job's detail fetch into a stream of screen states and drives navigation from the job
 * detail menu. observeJobDetail combines the detail result with the current menu content, map mode
 * and enabled features, and rebuilds the summary whenever any of them emits. handleIntent and
 * selectMenu feed back into that stream: intents update intentFlow and navigate through
 * resultSink, and a preselected menu opens once both the job and the menu type are known. The
 * loaded, jobInfo and menuType fields are shared between the combine transform and these calls.
 */
package no.callelor.feltadmin.jobdetail.repository

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.Logger
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Success
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.datasources.features.EnabledFeaturesSource
import no.callelor.feltadmin.datasources.i.JobDetailDataSource
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.mapfeature.OfflineSource
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.navigation.JobDocument
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.geometrysummary.DetailContent
import no.callelor.feltadmin.geometrysummary.GeometrySummaryBuilder
import no.callelor.feltadmin.ui.screens.job.jobdetail.repository.geometrysummary.MenuContent
import no.callelor.feltadmin.ui.screens.job.jobdetail.repository.geometrysummary.MenuIntent
import no.callelor.feltadmin.geometrysummary.NavigateAction
import no.callelor.feltadmin.ui.screens.job.jobdetail.repository.geometrysummary.NoMenuContent
import no.callelor.feltadmin.geometrysummary.OpenMapAction
import no.callelor.util.ErrorMessages

class JobDetailMenuRepository(
    private val jobDetailDao: GeometrySummaryBuilder,
    private val resultSink: SessionState,
    private val menuSource: FeltDataSource,
    private val detailSource: JobDetailDataSource,
    private val geometrySource: EnabledFeaturesSource,
) {
    private val tag = "JobDetailMenuRepository"

    /**
     * Holds the menu content passed into buildSummary. It starts at NoMenuContent, and because it
     * is a StateFlow, an emission equal to the current value is dropped and does not rebuild the
     * summary.
     */
    private val intentFlow = MutableStateFlow<MenuContent>(NoMenuContent)
    /**
     * Set once the preselected menu has been opened and never reset, so that menu opens at most
     * once per repository instance.
     */
    private val loaded = AtomicBoolean(false)
    /**
     * Refilled from each Success result; loadSelectedMenu cannot navigate until it is set.
     */
    @Volatile
    private var jobInfo: JobInfo? = null
    /**
     * Null until selectMenu runs, which keeps loadSelectedMenu from acting.
     */
    @Volatile
    private var menuType: SplitScreenMode? = null

    /**
     * combine waits until all four sources have emitted once, then reruns the block with the
     * latest value of each whenever any one emits. A new menu intent or feature change therefore
     * rebuilds the summary from the last detail result.
     */
    fun observeJobDetail(jobId: JobId): Flow<DetailModel<DetailContent>> =
        combine(
            detailSource.fetchJobDetails(jobId),
            intentFlow,
            menuSource.mapModeFlow,
            geometrySource.featureFlow(),
        ) { result, menuContent, featureOperation, enabledFeatures ->
            when (result) {
                is Failure -> {
                    val exception = result.exception
                    val message = ErrorMessages.messageOf(result.exception)
                    ErrorState(message)
                }
                // A Loading result becomes a ConnectionConfig value, which is also the initial
                // state AdminViewModel uses.
                is Loading -> ConnectionConfig()
                is Success -> {
                    val dto = result.data
                    // Saved before loadSelectedMenu so that call can see the job. If selectMenu
                    // already ran, this is where the preselected menu opens.
                    jobInfo = JobInfo(jobId, dto.geometriesModel)
                    loadSelectedMenu()
                    ContentState(jobDetailDao.buildSummary(menuContent, jobId, featureOperation, enabledFeatures, dto.response, dto.geometriesModel), metadata = dto.response.title)
                }
            }
        }.catch { throwable ->
            Logger.error(tag, "Failed to get job detail", throwable)
            // The catch block logs and records the error and emits an error state, after which
            // the flow completes.
            ErrorMessages.record(throwable)
            emit(ErrorState(ErrorMessages.messageOf(throwable)))
        }.flowOn(Dispatchers.Default)

    suspend fun emitInitialState() {
        intentFlow.emit(NoMenuContent)
    }

    suspend fun handleIntent(intent: MenuIntent) {
        Logger.debug(tag, "Intent: $intent")
        when (intent) {
            is NavigateAction -> {
                // The optional content is emitted before navigating, so the rebuilt summary
                // carries it. A null actionType leaves the current menu content in place.
                intent.actionType?.let { intentFlow.emit(it) }
                resultSink.navigateTo(intent.destination)
            }
            is OpenMapAction -> {
                // Opening the map leaves intentFlow untouched; it only wraps the intent's source
                // and geometries for the Map2 destination.
                val mapOperation = OfflineSource(
                    intent.source,
                    intent.geometries,
                )
                resultSink.navigateTo(Map2(mapOperation))
            }
        }
    }

    suspend fun selectMenu(menu: SplitScreenMode) {
        // Only records the mode. If the job has not loaded yet, the later Success branch opens it
        // instead.
        menuType = menu
        loadSelectedMenu()
    }

    // Opens the preselected menu once, as soon as both the job and the menu type are known.
    private suspend fun loadSelectedMenu() {
        val info = jobInfo
        val mode = menuType

        // Example: selectMenu(Map) arrives first while jobInfo is null, so nothing happens. The
        // first Success then sets jobInfo, calls here and navigates to Map2 with that job's id and
        // geometries.
        if (mode != null && info != null && loaded.compareAndSet(false, true)) {
            // Set before the suspending handleIntent call, so any call that runs meanwhile sees
            // the flag and returns. This includes a call from a Success emission that the
            // navigation itself triggers.
            handleIntent(
                NavigateAction(
                    when (mode) {
                        SplitScreenMode.Map -> {
                            val mapOperation = OfflineSource(
                                info.jobId,
                                info.geometriesModel,
                            )
                            Map2(mapOperation)
                        }
                        SplitScreenMode.EndReport -> JobDocument(DocumentType.EndReport, info.jobId, info.geometriesModel)
                    }
                )
            )
        }
    }
}
