/*
 * Holds the job detail screen state and runs user actions. The state first fetches the type title,
 * then follows the combined files, index and error stream for it, and failures are logged and
 * reported. Actions go to JobDetailViewModelAction in coroutines on the same scope.
 */
package no.callelor.feltadmin.jobdetail.load

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ViewState
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.job.JobIdentifier
import no.callelor.feltadmin.report.document.Action
import no.callelor.feltadmin.jobdetail.load.model.JobDetailContent

@Suppress("EXPERIMENTAL_API_USAGE")
class JobDetailViewModel(
    internal val repository: JobDocumentProcessor,
    private val type: DocumentType,
    private val jobId: JobIdentifier,
    private val geometries: GeometriesModel
) : ViewModel() {
    private val scope = viewModelScope + Dispatchers.Default

    /**
     * transformLatest cancels the previous detail stream if another title arrives. catch ends the
     * flow after a failure, so the state keeps its last value. Collection stops 5 seconds after
     * the last subscriber leaves and restarts from the title on return.
     */
    val state: StateFlow<ViewState<JobDetailContent>> = flow { TypeNameFlow(repository, type)(this) }
        .transformLatest { JobDetailFlow(repository, jobId, type, geometries)(this, it) }
        .catch { JobDetailErrorHandler(repository, type)(it) }
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope,
            SharingStarted.WhileSubscribed(5_000),
            ConnectionConfig()
        )

    fun dispatch(action: Action) {
        scope.launch {
            JobDetailViewModelAction(this@JobDetailViewModel, action)()
        }
    }
}
