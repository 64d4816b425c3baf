/*
 * Exposes the repository's job detail stream to the UI as a StateFlow. It forwards user actions to
 * the repository, each on its own coroutine in a scope built from viewModelScope, so pending work
 * ends when the ViewModel is cleared.
 */
package no.callelor.feltadmin.jobdetail.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.DetailModel
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.geometrysummary.DetailContent
import no.callelor.feltadmin.ui.screens.job.jobdetail.repository.geometrysummary.MenuIntent

class AdminViewModel(
    private val repository: JobDetailMenuRepository,
    private val jobId: JobId,
    private val menu: SplitScreenMode,
) : ViewModel() {

    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default

    /**
     * Kept running for 5000 ms after the last collector leaves, then stopped. A new collector
     * restarts observeJobDetail and re-collects fetchJobDetails, while the repository's loaded
     * flag still blocks a second automatic navigation.
     */
    val state: StateFlow<DetailModel<DetailContent>> = repository.observeJobDetail(jobId).stateIn(
        scope = scope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = ConnectionConfig()
    )

    fun dispatchIntent(intent: MenuIntent) {
        scope.launch {
            repository.handleIntent(intent)
        }
    }

    /**
     * Reapplies the menu given at construction; once the repository has opened a menu, this has no
     * further effect.
     */
    fun refresh() {
        scope.launch {
            repository.selectMenu(menu)
        }
    }

    /**
     * Emits NoMenuContent. If intentFlow already holds it, StateFlow drops the equal value and
     * nothing is rebuilt.
     */
    fun retry() {
        scope.launch {
            repository.emitInitialState()
        }
    }
}
