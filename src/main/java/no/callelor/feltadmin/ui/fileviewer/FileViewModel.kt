/*
 * Exposes the import result as a StateFlow and forwards UI actions to the handler on its own
 * scope.
 */
package no.callelor.feltadmin.ui.fileviewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.callelor.common.model.ConnectionConfig as DetailLoading
import no.callelor.common.model.DetailModel
import no.callelor.feltadmin.ui.fileviewer.model.DocumentItem
import no.callelor.feltadmin.navigation3.NavigationEvent

class FileViewModel(private val handler: FileActionHandler, filePath: String) : ViewModel() {
    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default
    /**
     * Observers see DetailLoading until the single emission arrives. WhileSubscribed(5000) stops
     * the upstream five seconds after the last observer leaves, and a later observer restarts
     * importFile along with its side effects.
     */
    private val uiState: StateFlow<DetailModel<out DocumentItem>> =
        handler.importFile(filePath)
            .flowOn(Dispatchers.Default)
            .stateIn(
                scope,
                SharingStarted.WhileSubscribed(5000),
                DetailLoading()
            )

    fun state() = uiState

    fun onAction(action: NavigationEvent) {
        // Returns at once, and handleAction runs in a coroutine on the view model's scope.
        scope.launch {
            handler.handleAction(action)
        }
    }
}
