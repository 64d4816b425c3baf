/*
 * Turns editor intents into saves, deletes, navigation and field updates, and builds the form page
 * as a flow of DetailModel. observeJobDetail records the shown job's type and id in jobState, and
 * handleSaveIntent later reads it, so a content page must have been emitted before a save. Delete
 * failures are logged and shown as an error message.
 */
package no.callelor.feltadmin.editor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import no.callelor.errors.toErrorModel
import no.callelor.common.Logger
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Success
import no.callelor.common.model.session.SessionState
import no.callelor.common.model.device.DeviceInfo
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.diagnostics.JobIdMapper
import no.callelor.feltadmin.datasources.details.DetailPageDataSource
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.mapfeature.OfflineSource
import no.callelor.feltadmin.datasources.tablecache.TableDataSource
import no.callelor.feltadmin.editor.intent.DeleteIntent
import no.callelor.feltadmin.editor.intent.EditorIntent
import no.callelor.feltadmin.editor.intent.FormPageLoader
import no.callelor.feltadmin.editor.intent.FormPageUiModel
import no.callelor.feltadmin.ui.editor.intent.FormFieldsIntent
import no.callelor.feltadmin.ui.editor.intent.HandledInUiIntent
import no.callelor.feltadmin.editor.intent.NavigateToIntent
import no.callelor.feltadmin.editor.intent.OpenMapIntent
import no.callelor.feltadmin.editor.intent.SaveIntent
import no.callelor.feltadmin.editor.intent.ValueChangedIntent
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.search.repository.SearchDropDownRepository

class FormPageRepository(
    internal val dataSource: FormPageLoader,
    internal val eventBus: SessionState,
    internal val remote: TableDataSource,
    internal val jobDetailSource: DetailPageDataSource,
    internal val alerts: DeviceInfo,
    val jobStore: SearchDropDownRepository,
    private val jobsFlowSource: FeltDataSource,
) {
    internal val tag = "FormPageRepository"

    /**
     * While non-null, observeJobDetail emits Loading with this id instead of the page, though a
     * Failure detail still takes priority.
     */
    private val pendingJobIdFlow = MutableStateFlow<String?>(null)

    internal lateinit var jobState: JobState

    /**
     * OpenMapIntent wraps its job id and geometries in an OfflineSource for Map2, and
     * HandledInUiIntent is only logged.
     */
    suspend fun handleIntent(intent: EditorIntent) {
        Logger.debug(tag, "Intent: $intent")
        when (intent) {
            is SaveIntent -> handleSaveIntent(intent)
            is DeleteIntent -> handleDeleteIntent(intent)
            is OpenMapIntent -> eventBus.navigate(
                Map2(OfflineSource(intent.jobId, intent.geometries))
            )

            is NavigateToIntent -> eventBus.navigate(intent.destination)
            is ValueChangedIntent -> IntentCoroutine(intent)
            // Not handled here; always throws.
            is FormFieldsIntent -> throw NullPointerException()

            is HandledInUiIntent -> Logger.info(tag, "Handled in UI")
        }
    }

    /**
     * Exceptions are not caught here, so a failure in any step stops the later ones and reaches
     * the caller of handleIntent.
     */
    private suspend fun handleSaveIntent(intent: SaveIntent) {
        val jobId = JobIdMapper.toJobId(intent.jobId)
        val state = jobState.type
        jobDetailSource.sendValueDone(jobId, state)
        remote.refresh()
        val projectInfo = dataSource.loadPageTitle()
        alerts.showMessage(projectInfo)
    }

    /**
     * navigateUp runs only when deletion and refresh both succeed; otherwise the error is logged
     * and shown, and no navigation happens.
     */
    private suspend fun handleDeleteIntent(intent: DeleteIntent) {
        try {
            val jobId = JobIdMapper.toJobId(intent.jobId)
            jobDetailSource.deleteJob(jobId)
            remote.refresh()
            eventBus.navigateUp()
        } catch (e: Exception) {
            Logger.error(tag, "Failed to delete jo", e)
            // This call sits in the catch block, so if it throws, that exception leaves the
            // method.
            val fallbackTitle = dataSource.loadPageTitle()
            alerts.showError(fallbackTitle)
        }
    }

    /**
     * combine emits only after all three sources have emitted once, then again whenever any of
     * them emits, using each one's latest value.
     */
    fun observeJobDetail(
        type: StorageType,
        jobId: JobId,
        globalIdChild: String?,
    ): Flow<DetailModel<FormPageUiModel>> {
        // flowOn runs the sources, the transform and catch in the Dispatchers.Default context, while collection
        // stays in the caller's context.
        return combine(
            jobDetailSource.detailsFlow(jobId, type, globalIdChild),
            jobsFlowSource.mapModeFlow,
            pendingJobIdFlow
        ) { detail, isAnyJobUnsynced, pendingJobId ->
            when {
                // Branches run in order: a Failure beats a pending id, a pending id hides a
                // Success, and any other detail gives a plain Loading().
                detail is Failure<*> -> detail.error.toErrorModel()
                pendingJobId != null -> ConnectionConfig()
                detail is Success -> {
                    val page = detail.data.editModelPage
                    // A non-empty failure text turns the Success into an ErrorState with that text
                    // as message and the page title as title, and jobState is left unchanged.
                    if (page.failure.isNotEmpty()) {
                        val title = page.title
                        val subtitle = page.failure
                        ErrorState(
                            errorMessage = "$title: $subtitle",
                            canRetry = false,
                        )
                    } else {
                        // Reassigned on every content emission, so a save uses the type and id of
                        // the latest page shown.
                        jobState = JobState(type, jobId)
                        val pageTitle = detail.data.editModelPage.title
                        val loadedForm = dataSource.loadFormPage(jobId, detail.data, isAnyJobUnsynced, globalIdChild.orEmpty())
                        ContentState(
                            loadedForm,
                            metadata = pageTitle,
                        )
                    }
                }

                else -> ConnectionConfig()
            }
        }.catch {
            Logger.error(tag, "Failed to get job detail", it)
            emit(it.toErrorModel())
        }.flowOn(Dispatchers.Default)
    }
}
