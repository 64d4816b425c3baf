/*
 * Holds the job list state: job updates from the intent handler are folded by stateMerger into a
 * Resource that starts as Loading and is kept hot in a StateFlow. Construction starts three
 * coroutines, for debounced intent messages, job collection and table updates from the encoding
 * source. Each UI call launches a coroutine that passes this view model to a helper, so it returns
 * at once. applyRepositoryState writes the shared repository state, and withHighlightedEntries
 * reads it.
 */
package no.callelor.feltadmin.joblist.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import no.callelor.common.model.Loading
import no.callelor.common.model.Resource
import no.callelor.feltadmin.datasources.go.updates.CallbackFlowSource
import no.callelor.feltadmin.jobs.ui.model.ColumnFilter
import no.callelor.feltadmin.jobs.ui.model.ColumnHeaderEntry
import no.callelor.feltadmin.jobs.ui.model.IntentMessage
import no.callelor.feltadmin.ui.screens.jobs.flow.model.JobEntry
import no.callelor.feltadmin.jobs.ui.model.JobsUiModel
import no.callelor.feltadmin.jobs.ui.model.RepositoryState
import no.callelor.feltadmin.ui.screens.jobs.flow.model.SetRepositoryState

class ActionViewModel(
    internal val intentHandler: IntentHandler,
    encodingRepository: CallbackFlowSource,
) : ViewModel() {
    val listSettings = intentHandler.planner

    /**
     * Children of viewModelScope, so they are cancelled when the view model is cleared, but they
     * run on Dispatchers.Default instead of the main thread.
     */
    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default
    /**
     * With no replay or buffer, an emit with no collector is dropped, and with a collector it
     * suspends until the value is delivered.
     */
    internal val intentCalls = MutableSharedFlow<IntentMessage>()
    internal val columnFilters: MutableSharedFlow<ColumnFilter> = MutableSharedFlow()
    /**
     * Null until a state is applied; withHighlightedEntries highlights entries only while this is
     * non-null.
     */
    internal val repositoryState = MutableStateFlow<RepositoryState?>(null)
    private var lastState: RepositoryState? = null

    /**
     * scan emits Loading first and then one merged value per job update; Eagerly starts collecting
     * at construction, before anything observes the flow.
     */
    val state: StateFlow<Resource<JobsUiModel>> =
        intentHandler.observeJobs()
            .scan(Loading(), stateMerger(this))
            .stateIn(
                scope,
                SharingStarted.Eagerly,
                Loading())

    val pages = MutableStateFlow(ListState(0, 0))
    val pageCounts = MutableStateFlow(ListState(0, 0))


    init {
        scope.launch {
            // Only a message followed by 600 ms of quiet passes: of messages sent at 0, 300 and
            // 800 ms, just the 800 ms one is handled, near 1400 ms. collectLatest cancels a
            // running handler when a newer message arrives.
            intentCalls.debounce(600L).collectLatest(intentHandlerLambda(this@ActionViewModel))
        }
        scope.launch {
            jobCollectLambda(this@ActionViewModel)
        }
        scope.launch {
            tableUpdateLambda(encodingRepository, this@ActionViewModel)
        }
    }

    fun dispatch(intent: ColumnHeaderEntry) {
        scope.launch {
            intentDispatcher(intent, this@ActionViewModel)
        }
    }

    fun emitListState(index: Int, offset: Int) {
        scope.launch {
            listStateEmitter(this@ActionViewModel, index, offset)
        }
    }

    fun emitScrollState(index: Int) {
        scope.launch {
            scrollStateEmitter(this@ActionViewModel, index)
        }
    }

    // Only forwards a state that is neither the current one nor the last one applied.
    internal suspend fun applyRepositoryState(state: RepositoryState?) {
        if (state != repositoryState.value && state != lastState) {
            // Set before handleIntent, so withHighlightedEntries already sees the new state.
            repositoryState.value = state
            intentHandler.handleIntent(SetRepositoryState(state))
        }
    }

    internal fun withHighlightedEntries(model: JobsUiModel): JobsUiModel =
        model.copy(
            items = model.items.map { entry ->
                if (entry is JobEntry) {
                    // Example: with a state set, a selected entry is highlighted and an unselected
                    // one is not; with null, no entry is highlighted.
                    entry.copy(isHighlighted = repositoryState.value != null && entry.isSelected)
                } else {
                    entry
                }
            },
        )

    /**
     * The first selected JobEntry in list order wins; the result is null if none is selected or
     * any link in the chain is null.
     */
    internal fun selectedState(model: JobsUiModel): RepositoryState? =
        model.items.filterIsInstance<JobEntry>().firstOrNull { it.isSelected }?.action?.stateIntent?.state

    /** Keeps where the table was scrolled, for the next time the list is shown. */
    fun saveScrollPositions(listState: LazyListState, scrollState: ScrollState) {
        // The two emits run as separate coroutines on Dispatchers.Default, so the order in which
        // they run is not fixed.
        emitListState(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
        emitScrollState(scrollState.value)
    }

    companion object
}
