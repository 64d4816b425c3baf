/*
 * Turns job-list UI intents into calls on the table state, map settings, event bus and job store,
 * and exposes one combined flow of the job list for the screen. observeJobs joins the selected
 * date filter, the search text from store.state and the current organisation, and reloads jobs
 * only when one of them changes.
 * It then joins the jobs with map mode, column visibility and column widths. handleIntent
 * dispatches each intent. The priority-editing intents read and write a JobsPriority value kept in
 * store.state as the sort mode, so updateJob and swapJobs act only once such a value has been
 * stored, for example by setJobPriority.
 */
package no.callelor.feltadmin.joblist.flow

import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.Logger
import no.callelor.common.model.DetailModel
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.mapfeature.ActiveSource
import no.callelor.feltadmin.datasources.mapfeature.EmptySource
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.mapfeature.OfflineSource
import no.callelor.feltadmin.datasources.mapfeature.ReadySource
import no.callelor.feltadmin.datasources.priority.PriorityDataSource as JobStore
import no.callelor.feltadmin.datasources.tablecache.CellEdit
import no.callelor.feltadmin.datasources.tablecache.ChartType
import no.callelor.feltadmin.datasources.tablecache.ColumnVisibilityType
import no.callelor.feltadmin.datasources.tablecache.ColumnWidthRepository
import no.callelor.feltadmin.datasources.tablecache.TableDataSource
import no.callelor.feltadmin.datasources.tablecache.TableDataSource2
import no.callelor.feltadmin.datasources.tablecache.TableStateStore
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.diagnostics.toJobIds
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.table.model.JobsPriority
import no.callelor.feltadmin.jobs.ui.model.ColumnFilter
import no.callelor.feltadmin.jobs.ui.list.flow.model.ColumnFiltersChanged
import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry
import no.callelor.feltadmin.jobs.ui.list.flow.model.FilterSelected
import no.callelor.feltadmin.jobs.ui.model.GeometryRepository
import no.callelor.feltadmin.jobs.ui.model.IndexPairEvent
import no.callelor.feltadmin.jobs.ui.model.IntentMessage
import no.callelor.feltadmin.jobs.ui.model.JobsUiModel
import no.callelor.feltadmin.jobs.ui.list.flow.model.LoadingChanged
import no.callelor.feltadmin.jobs.ui.model.NameChanged
import no.callelor.feltadmin.jobs.ui.model.NavigateTo
import no.callelor.feltadmin.jobs.ui.model.RecordSelected
import no.callelor.feltadmin.jobs.ui.list.flow.model.ReloadJobs
import no.callelor.feltadmin.jobs.ui.model.RepositoryState
import no.callelor.feltadmin.jobs.ui.model.ResetMapView
import no.callelor.feltadmin.jobs.ui.model.ShowFilterInMap
import no.callelor.feltadmin.jobs.ui.model.ShowJobInMap
import no.callelor.feltadmin.jobs.ui.model.ShowJobsPrioInMap
import no.callelor.feltadmin.jobs.ui.model.SliderEvent
import no.callelor.feltadmin.jobs.ui.model.ToggleEvent
import no.callelor.feltadmin.jobs.ui.list.flow.model.UpdateJob
import no.callelor.feltadmin.search.repository.SearchDropDownRepository
import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.GetPrioResponse
import no.callelor.feltadmin.messages.MapInfo as JobGeometryResponse
import no.callelor.feltadmin.messages.JobType

class IntentHandler(
    val priorityErrors: GeometryRepository,
    private val sync: TableDataSource,
    private val jobStore: JobStore,
    private val settings: FeltDataSource,
    private val eventBus: SessionState,
    private val messages: DeviceInfo,
    private val store: TableStateStore,
    val jobPriorities: TableDataSource2,
    private val jobOrder: ColumnWidthRepository,
    val planner: SearchDropDownRepository,
    private val organisations: CurrentOrganisationDataSource,
) {
    /**
     * Tag passed to every Logger call made by this class.
     */
    private val id = "JobListRepository"

    fun logTag() = id
    /**
     * Substrings checked by isSilviJob; matching any one of them is enough.
     */
    private val hints = listOf("PSkogkultur", "Geom", "Sluttrapport", "Feltkontroll", "Telling")

    /**
     * Selected RepositoryState filter. It starts at LAST_MONTH and changes only through
     * FilterSelected intents, and each change restarts the job query in observeJobs.
     */
    private val filterFlow = MutableStateFlow(defaultFilter)

    /**
     * The inner combine builds a JobQuery from the filter, search text and organisation, and
     * distinctUntilChanged drops repeated queries so that other store.state changes do not
     * refetch. flatMapLatest cancels the previous sync subscription on each new query. The outer
     * combine emits only after all five sources have emitted once, and then on any change. An
     * upstream error becomes a single DetailModel.error, after which the flow completes, and
     * flowOn runs all upstream work on Dispatchers.Default.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeJobs(): Flow<DetailModel<out JobsUiModel>> = combine(
        combine(filterFlow, store.state, organisations.currentOrganisation) { filter, state, organisation -> JobQuery(filter, state.searchText, organisation) }
            .distinctUntilChanged()
            .flatMapLatest { query -> sync.observeJobs(query.filter, buildCacheKey(query)) },
        store.state,
        settings.mapModeFlow,
        jobPriorities.observeTable(ColumnVisibilityType.JobList),
        jobOrder.observeColumnWidths(ChartType.JobList),
    ) { jobs, state, mapMode, visibility, widths ->
        DataTableMapper(this)(jobs, state, mapMode, visibility, widths)
    }.catch { err -> emit(DetailModel.error(err)) }
        .flowOn(Dispatchers.Default)

    /**
     * Linear, case-sensitive scan over hints. "Sluttrapport A" returns true, "sluttrapport"
     * returns false, and an empty name returns false.
     */
    fun isSilviJob(name: String): Boolean {
        for (hint in hints) {
            if (name.contains(hint)) {
                return true
            }
        }
        return false
    }

    /**
     * The table source is refreshed first; if sync.refresh throws, the job store is not refreshed.
     */
    suspend fun refreshJobs() {
        sync.refresh()
        jobStore.tick()
    }

    /**
     * When the current sort mode is a JobsPriority, this navigates to ActiveSource and publishes
     * on the event bus. The sort is reset in every case.
     */
    private suspend fun reloadJobs() {
        val mode = store.state.value
        if (mode.sort is JobsPriority) {
            settings.navigate(ActiveSource)
            eventBus.navigate()
        }
        store.resetSort()
    }

    /**
     * Every intent is logged before it is routed by type; a type that matches no branch is only
     * logged.
     */
    suspend fun handleIntent(intent: ColumnHeaderEntry) {
        Logger.d(id, "Intent: $intent")
        when (intent) {
            is NavigateTo -> eventBus.navigate(intent.destination)
            is IntentMessage -> store.setSearchText(intent.text)
            is ColumnFilter -> store.updateCell(CellEdit(intent.columnIndex, intent.query))
            is ColumnFiltersChanged -> {
                // Loading is switched on before the batch of edits, which applies one CellEdit per
                // filter in list order.
                store.setLoading(true)
                store.updateCells(
                    intent.filters.map { CellEdit(it.columnIndex, it.query) },
                )
            }
            is LoadingChanged -> store.setLoading(intent.loading)
            is RecordSelected -> store.setFilter(intent.column)
            is FilterSelected -> filterFlow.emit(intent.state)
            is ShowFilterInMap -> saveJobs(intent.jobIdList, intent.highLightGeometry)
            is ShowJobInMap -> saveGeometry(intent.job, intent.geometries)
            is UpdateJob -> updateJob(intent)
            is NameChanged -> setJobPriority(intent)
            is IndexPairEvent -> swapJobs(intent)
            is ShowJobsPrioInMap -> pushJobs(intent.jobIdList, intent.highLightGeometry)
            // This intent is not handled here and always fails.
            is ResetMapView -> throw NullPointerException()
            is SliderEvent -> jobOrder.saveColumnWidth(ChartType.JobList, intent.column, intent.width)
            is ToggleEvent -> {
                // Loading is cleared before the job-list table visibility is fetched with the
                // toggle's enabled flag and key.
                store.setLoading(false)
                jobPriorities.fetchTableResponse(ColumnVisibilityType.JobList, intent.enabled, intent.key)
            }
            is ReloadJobs -> reloadJobs()
        }
    }

    /**
     * Shows the loading state, then publishes a ReadySource for the jobs and the highlight
     * geometry.
     */
    private suspend fun saveJobs(
        jobIds: List<JobId>,
        geometries: GeometriesModel,
    ) {
        settings.showLoading()
        eventBus.navigate(Map2(ReadySource(jobIds, geometries)))
    }

    /**
     * Works like saveJobs but publishes an EmptySource and also clears the table loading flag;
     * updateJob and setJobPriority use it to show their previews.
     */
    private suspend fun pushJobs(
        jobIds: List<JobId>,
        geometries: GeometriesModel,
    ) {
        settings.showLoading()
        store.setLoading(false)
        eventBus.navigate(Map2(EmptySource(jobIds, geometries)))
    }

    /**
     * Fetches geometry rows for the organisation and job type, then builds the map model from
     * those rows together with the jobs list.
     */
    private suspend fun fetchGeometries(
        organizationNumber: String,
        selectedType: JobType,
        jobs: List<ConfigEntry>,
    ): GeometriesModel {
        val response: JobGeometryResponse = jobStore.getPrioTable(organizationNumber, selectedType)
        return priorityErrors.buildModel(response.rows, jobs)
    }

    /**
     * Single-job variant that publishes an OfflineSource for one job.
     */
    private suspend fun saveGeometry(
        job: JobId,
        geometries: GeometriesModel,
    ) {
        settings.showLoading()
        eventBus.navigate(Map2(OfflineSource(job, geometries)))
    }

    /**
     * Switches job type inside an active priority mode. It picks the type whose subCollection
     * matches the intent, refetches that type's jobs, saves them as priorities, stores the new
     * mode and pushes a map preview. first throws NoSuchElementException when no type matches;
     * that case, like any fetch or save failure, is logged and shown as a message, and steps that
     * already ran stay in effect.
     */
    private suspend fun updateJob(intent: UpdateJob) {
        try {
            val mode = store.state.value.sort
            if (mode !is JobsPriority) return

            val type = mode.jobTypes.first { job -> job.subCollection == intent.subCollection }
            val organizationNumber = mode.orgNum
            val response: GetPrioResponse = jobStore.getPrio(organizationNumber, type)
            val jobs = response.jobs
                .also { updated -> jobStore.setPrio(organizationNumber, updated, type) }
            store.setSortMode(mode.copy(jobsToPrioritize = jobs, selectedJobType = type))
            val model = fetchGeometries(organizationNumber, type, jobs)
            pushJobs(jobs.toJobIds(), model)
        } catch (err: Exception) {
            Logger.e(id, "Failed to get jobs priority", err)
            messages.showError(priorityErrors.fetchConfig())
        }
    }

    /**
     * Enters priority mode for intent.orgNum using the first job type returned for it. If there
     * are no types, or no jobs for that type, an info message is shown and reloadJobs leaves any
     * existing priority mode.
     */
    private suspend fun setJobPriority(intent: NameChanged) {
        try {
            val organizationNumber = intent.orgNum
            val types = jobStore.getJobTypes(organizationNumber)
            val jobType = types.firstOrNull()
            val jobs = when (jobType) {
                null -> emptyList()
                else -> {
                    val response: GetPrioResponse = jobStore.getPrio(organizationNumber, jobType)
                    response.jobs
                }
            }
            // Besides the early exit, the null check smart-casts jobType to non-null for the code
            // below.
            if (jobs.isEmpty() || jobType == null) {
                messages.showInfo(priorityErrors.fetchConfig())
                reloadJobs()
                return
            }
            val mode = JobsPriority(
                orgNum = organizationNumber,
                jobsToPrioritize = jobs,
                jobTypes = types,
                selectedJobType = jobType,
            )
            store.setSortMode(mode)
            val preview = fetchGeometries(organizationNumber, jobType, jobs)
            pushJobs(jobs.toJobIds(), preview)
            // The half-second pause comes after the preview is pushed and before the order is
            // saved. A cancellation during the pause is an Exception, so it ends the method
            // through the catch below without saving.
            delay(500)
            jobStore.setPrio(organizationNumber, jobs, jobType)
        } catch (err: Exception) {
            Logger.e(id, "Failed to set change job ", err)
            messages.showError(priorityErrors.fetchConfig())
        }
    }

    /**
     * Swaps two positions in a copy of the priority list; for example, first=0 and second=2 turn
     * [A,B,C] into [C,B,A]. The result is stored as a new JobsPriority that keeps the org, types
     * and selected type. setPriorities runs in both branches, so an out-of-range pair saves the
     * unchanged order.
     */
    private suspend fun swapJobs(intent: IndexPairEvent) {
        val mode = store.state.value.sort
        if (mode is JobsPriority) {
            val orgNum = mode.orgNum
            val list = mode.jobsToPrioritize.toMutableList()
            if (list.isIndexInRange(intent.first) && list.isIndexInRange(intent.second)) {
                Collections.swap(list, intent.first, intent.second)
                store.setSortMode(
                    JobsPriority(mode.orgNum, list, mode.jobTypes, mode.selectedJobType)
                )
            } else {
                Logger.i(id, "Out of bounds. ${intent.first} to ${intent.second} size ${list.size}")
            }
            setPriorities(orgNum, list, mode.selectedJobType)
        }
    }

    /**
     * True when 0 <= index < size; for a list of size 3, indices 0 to 2 pass and -1 or 3 fail.
     */
    private fun <T> MutableList<T>.isIndexInRange(index: Int): Boolean = index >= 0 && index < size

    /**
     * Persists the order. A failure is shown to the user and logged as a warning instead of being
     * thrown to the caller.
     */
    private suspend fun setPriorities(
        organizationNumber: String,
        jobsToPrioritize: List<ConfigEntry>,
        jobType: JobType,
    ) {
        try {
            jobStore.setPrio(
                organizationNumber,
                jobsToPrioritize,
                jobType,
            )
        } catch (err: Exception) {
            messages.showError(priorityErrors.fetchConfig())
            Logger.w(id, "Failed to set jobs priority", err)
        }
    }

    // No cache key while a search text is set.
    private fun buildCacheKey(query: JobQuery): String? {
        // A whitespace-only search counts as blank and still gets a key. Filter LAST_MONTH with an
        // empty search for 987654321 yields "SilviCultureJobs:987654321:LAST_MONTH".
        if (query.search.isNotBlank()) {
            return null
        }
        return "SilviCultureJobs:${query.orgNum}:${query.filter.name}"
    }

    companion object {
        /**
         * Initial value of filterFlow.
         */
        private val defaultFilter = RepositoryState.LAST_MONTH
        /**
         * All RepositoryState entries, in declaration order.
         */
        val filters = RepositoryState.entries
    }
}
