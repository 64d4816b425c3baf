/*
 * Keeps the export screen's state: the chosen page range and detail index sit in mutable state
 * flows, while the report state is the repository's flow turned into a state flow. Each public
 * method only launches a coroutine in one scope built from viewModelScope, so calls return at once
 * and their effects arrive later.
 */
package no.callelor.feltadmin.export

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.Params
import no.callelor.feltadmin.report.builder.ExportIntent2 as ExportIntent
import no.callelor.feltadmin.joblist.flow.ListState

class PageViewModel(
    private val repository: ExportReportsRepository,
    selectionService: Params
) : ViewModel() {

    private val loader = viewModelScope + Dispatchers.Default

    val pageState = MutableStateFlow(ListState(0, 0))
    val detailState = MutableStateFlow(ListState(0, 0))
    /**
     * Readers see an empty ConnectionConfig, the same type the mapper uses for loading, until the
     * repository emits.
     */
    val uiState = repository.observeReports(selectionService).stateIn(
        scope = loader,
        started = SharingStarted.Eagerly,
        initialValue = ConnectionConfig()
    )

    fun loadPageRange(start: Int, end: Int) {
        loader.launch {
            pageState.emit(ListState(start, end))
        }
    }

    fun loadDetail(index: Int) {
        loader.launch {
            detailState.emit(ListState(index, 0))
        }
    }

    fun handleIntent(intent: ExportIntent) {
        loader.launch { repository.handleIntent(intent) }
    }
}
