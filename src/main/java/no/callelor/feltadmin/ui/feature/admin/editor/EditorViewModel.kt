/*
 * The view model of the add-admin-users screen (EditorScreen) for one organisation: its screen
 * model from CatalogRepository as a StateFlow, ConnectionConfig until the first one, and each
 * AdminUsersUiEvent handed to the repository on this view model's scope.
 */
package no.callelor.feltadmin.ui.feature.admin.editor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.DetailModel
import no.callelor.feltadmin.adminusers.add.model.AddAdminUsersUiModel
import no.callelor.feltadmin.adminusers.add.model.AdminUsersUiEvent
import no.callelor.feltadmin.ui.admin.users.add.CatalogRepository

class EditorViewModel(
    private val repository: CatalogRepository,
    orgNum: String,
    orgName: String,
) : ViewModel() {
    private val scope = viewModelScope + Dispatchers.Default

    val uiState: StateFlow<DetailModel<AddAdminUsersUiModel>> = repository.observe(orgNum, orgName)
        .stateIn(scope, SharingStarted.WhileSubscribed(5000), ConnectionConfig())

    fun onEvent(event: AdminUsersUiEvent) {
        scope.launch { repository.handle(event) }
    }
}
