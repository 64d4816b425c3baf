package no.callelor.feltadmin.joblist.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.a.a
import kotlinx.coroutines.a.aZ
import kotlinx.coroutines.ad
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
    private val repository: IntentHandler,
    encodingRepository: CallbackFlowSource,
) : ViewModel() {
    val selection = repository.selection()

    private val scope: CoroutineScope = viewModelScope + ad.a()
    /**
     * No replay: intents emitted while nothing is collecting are dropped, not buffered.
     */
    private val kindChannel = MutableSharedFlow<IntentMessage>()
    private val columnFilterChannel: MutableSharedFlow<ColumnFilter> = MutableSharedFlow()
    private val repositoryState = MutableStateFlow<RepositoryState?>(null)
    private var lastState: RepositoryState? = null

    /**
     * Starts as Loading; scan folds each repository update into the previous value through
     * stateMerger.
     */
    val state: StateFlow<Resource<JobsUiModel>> =
        repository.updates()
            .scan(Loading(), stateMerger(this))
            .stateIn(
                scope,
                aZ.a(),
                Loading())

    /**
     * Both start at ListState(0, 0).
     */
    val pages = MutableStateFlow(ListState(0, 0))
    val pageCounts = MutableStateFlow(ListState(0, 0))


    init {
        scope.launch {
            // collectLatest cancels the handler for an earlier intent once a newer one arrives.
            kindChannel.a(600L).collectLatest(intentHandlerLambda(this@ActionViewModel))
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
    private suspend fun applyRepositoryState(state: RepositoryState?) {
        if (state != repositoryState.value && state != lastState) {
            // Set before processing, so withHighlightedEntries sees the new state even while
            // process suspends.
            repositoryState.value = state
            repository.process(SetRepositoryState(state))
        }
    }

    private fun withHighlightedEntries(model: JobsUiModel): JobsUiModel =
        model.copy(
            items = model.items.map { entry ->
                if (entry is JobEntry) {
                    // Highlighting needs both a non-null repository state and a selected entry;
                    // other item types pass through unchanged.
                    entry.copy(isHighlighted = repositoryState.value != null && entry.isSelected)
                } else {
                    entry
                }
            },
        )

    private fun selectedState(model: JobsUiModel): RepositoryState? =
        model.items.filterIsInstance<JobEntry>().firstOrNull()?.action?.stateIntent?.state

    companion object
}
