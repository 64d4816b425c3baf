/*
 * Connects an editor screen to FormPageRepository. Job detail is observed as a StateFlow for the
 * UI, and each EditorIntent is forwarded to controller.handleIntent on this view model's scope.
 */
package no.callelor.feltadmin.editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.DetailModel
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.editor.intent.EditorIntent
import no.callelor.feltadmin.editor.intent.FormPageUiModel
import no.callelor.feltadmin.search.repository.SearchDropDownRepository

public class EditorViewModel(
    private val controller: FormPageRepository,
    jobId: JobId,
    storageType: StorageType,
    jobListId: String?,
    public val isEnabled: Boolean
) : ViewModel() {
    private val coroutineScope = viewModelScope + Dispatchers.Default

    public val repository: SearchDropDownRepository = controller.jobStore

    /**
     * Holds ConnectionConfig() until the first detail arrives. Upstream stays collected five
     * seconds after the last subscriber leaves, so brief gaps don't restart it.
     */
    public val stateFlow: StateFlow<DetailModel<FormPageUiModel>> = controller
        .observeJobDetail(storageType, jobId, jobListId)
        .stateIn(coroutineScope, SharingStarted.WhileSubscribed(5000), ConnectionConfig())

    private var last: Job? = null

    /**
     * Each intent gets its own coroutine, which waits for the one before it, so a page's changes
     * reach the back end in the order they were made.
     */
    public fun dispatch(intent: EditorIntent) {
        val previous = last
        last = coroutineScope.launch {
            previous?.join()
            controller.handleIntent(intent)
        }
    }
}
