/*
 * Holds the admin overview state and sends intents to the repository. The repository's flow is
 * shared as a StateFlow on the view-model scope with the Default dispatcher. It starts as a
 * LoadingResult, runs while it has collectors, and keeps running for 5 seconds after the last
 * collector leaves.
 */
package no.callelor.feltadmin.ui.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

import no.callelor.common.model.LoadingResult
import no.callelor.common.model.ResultState
import no.callelor.feature.admin.ui.overview.model.AdminOverview
import no.callelor.feature.admin.ui.overview.model.AdminOverviewIntent
import no.callelor.feltadmin.ui.overview.data.repository.AdminOverviewRepository

class AdminOverviewViewModel(
    private val repository: AdminOverviewRepository,
) : ViewModel() {

    private val scope = viewModelScope + Dispatchers.Default

    val uiState: StateFlow<ResultState<AdminOverview>> = repository.getOverviewFlow()
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(
                stopTimeoutMillis = 5000L,
            ),
            initialValue = LoadingResult(),
        )

    /**
     * Each intent is launched in its own coroutine on Default, so dispatch returns at once and
     * nothing orders intents that are sent close together.
     */
    fun dispatch(intent: AdminOverviewIntent) {
        scope.launch {
            repository.handleIntent(intent)
        }
    }
}
