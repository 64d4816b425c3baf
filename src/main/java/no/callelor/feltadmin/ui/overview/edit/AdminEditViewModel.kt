/*
 * The view model of the org admin's editors (organisation, machine team, team member): what the
 * admin library has loaded (RoleService's roles) to fill the forms, and each save or delete sent
 * through AdminSetting. A blank required field, a save that the library refuses or a failed call
 * leaves the form open with the message; a done one loads the overview again and closes the pane.
 */
package no.callelor.feltadmin.ui.overview.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import no.callelor.common.MachineTeam
import no.callelor.common.model.data.DataSource
import no.callelor.common.model.session.SessionState
import no.callelor.feature.admin.data.role.RoleService
import no.callelor.feature.admin.data.role.Roles
import no.callelor.feature.admin.data.source.AdminSetting
import no.callelor.feltadmin.navigation.FinishRightPane
import no.callelor.util.errorMessage
import resources.AdminEditKeys

class AdminEditViewModel(
    private val setting: AdminSetting,
    private val roleService: RoleService,
    private val session: SessionState,
    private val texts: DataSource,
) : ViewModel() {
    private val scope = viewModelScope + Dispatchers.Default

    val roles: StateFlow<Roles> = roleService.observeRoles()

    private val _message = MutableStateFlow<String?>(null)

    /** What went wrong with the last save or delete, or null. */
    val message: StateFlow<String?> = _message

    /** The contact address goes in AdminSetting's phone argument (the organisation's email). */
    fun saveOrganization(orgNum: String, name: String, address: String, postalCode: String, city: String, email: String) =
        run(orgNum, name) { setting.saveOrganization(orgNum.trim(), name.trim(), address.trim(), postalCode.trim(), city.trim(), email.trim()) }

    /** A null team makes a new one; an existing team keeps its boxes and machine logins. */
    fun saveTeam(team: MachineTeam?, name: String) = run(name) {
        setting.saveMachineTeam(
            name.trim(), team?.id, "", team?.feltboksIds.orEmpty().map(Long::toString),
            team?.machineLoginIds.orEmpty().map(Long::toString),
        )
    }

    fun deleteTeam(id: Long) = run { setting.deleteMachineTeam(id) }

    /** A null id makes a new member; [teamIds] are the teams that the member is on. */
    fun saveMember(id: Long?, firstName: String, lastName: String, mobile: String, email: String, teamIds: List<Long>) =
        run(firstName, lastName, mobile) {
            setting.saveTeamMember(
                email.trim(), id, "", firstName.trim(), lastName.trim(), mobile.filterNot(Char::isWhitespace),
                teamIds.map(Long::toString),
            )
        }

    fun deleteMember(id: Long) = run { setting.deleteTeamMember(id) }

    /** Closes the pane without saving. */
    fun close() = session.navigate(FinishRightPane(true))

    private fun run(vararg required: String, operation: suspend () -> Boolean) {
        scope.launch {
            if (required.any(String::isBlank)) {
                _message.value = texts.getString(AdminEditKeys.required)
                return@launch
            }
            val done = try {
                operation()
            } catch (e: Exception) {
                _message.value = errorMessage(e)
                return@launch
            }
            if (!done) {
                _message.value = texts.getString(AdminEditKeys.notSaved)
                return@launch
            }
            _message.value = null
            roleService.refresh()
            session.navigate(FinishRightPane(true))
        }
    }
}
