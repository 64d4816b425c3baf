/*
 * Exposes the repository's menu and loading state to the UI, and forwards menu actions to the
 * repository on a background scope.
 */
package no.callelor.feltadmin.menu.drawer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.ConnectionConfig
import no.callelor.feltadmin.ui.screens.settings.model.MenuAction

class SettingsViewModel(private val repository: OrderRepository) : ViewModel() {
    /**
     * Keeps viewModelScope's job, so work is cancelled on clear but runs on Dispatchers.Default.
     */
    private val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.Default)

    /**
     * Upstream stays active 5000 ms after the last collector leaves; an empty ConnectionConfig
     * shows until the first emission.
     */
    val uiState = repository.menuState()
        .stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ConnectionConfig()
        )
    val loading = repository.loadingState()

    fun onAction(action: MenuAction) {
        scope.launch { repository.onAction(action) }
    }
}
