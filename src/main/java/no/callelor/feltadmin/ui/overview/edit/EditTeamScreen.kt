/*
 * The org admin's machine team form (AdminEditTeamKey): the team's name, the members on it, and
 * delete. A null id makes a new team.
 */
package no.callelor.feltadmin.ui.overview.edit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import no.callelor.common.model.form.FieldKind
import no.callelor.common.model.form.FormField
import no.callelor.core.ui.compose.util.collectState
import no.callelor.design.ui.components.input.FormTextField
import org.jetbrains.compose.resources.stringResource
import resources.AdminEditKeys

/**
 * The form for the loaded team whose id equals idToEdit, with the name as its only field. Saving
 * passes the team itself, so saveTeam keeps its boxes and logins; a null team makes a new one.
 * Delete is offered only for an existing team.
 */
@Composable
fun EditTeamScreen(viewModel: AdminEditViewModel, idToEdit: Long?, showAsRightPane: Boolean) {
    val roles = viewModel.roles.collectState().value
    val team = roles.teams.firstOrNull { it.id == idToEdit }
    // Keyed on team, so the name refills once the team loads or changes.
    val name = rememberSaveable(team) { mutableStateOf(team?.machineTeamName.orEmpty()) }
    AdminEditForm(
        viewModel, showAsRightPane,
        title = stringResource(if (idToEdit == null) AdminEditKeys.newTeam else AdminEditKeys.team),
        subtitle = team?.machineTeamName,
        deleteName = team?.machineTeamName.orEmpty(),
        onSave = { viewModel.saveTeam(team, name.value) },
        onDelete = team?.let { { viewModel.deleteTeam(it.id) } },
    ) {
        FormTextField(FormField(FieldKind.Name, name.value), name)
        // Only an existing team lists its members: those whose userGroupIds contain the team's id,
        // by full name.
        if (team != null) {
            InfoLines(
                stringResource(AdminEditKeys.members),
                roles.members.filter { team.id in it.userGroupIds }.map { "${it.firstName} ${it.lastName}" },
            )
        }
    }
}
