/*
 * The org admin's team member form (AdminEditTeamMemberKey): first and last name, mobile number,
 * e-mail and the teams that the member is on (a box per team), and delete. A null id makes a new
 * member.
 */
package no.callelor.feltadmin.ui.overview.edit

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import no.callelor.common.model.form.FieldKind
import no.callelor.common.model.form.FormField
import no.callelor.core.ui.compose.util.collectState
import no.callelor.design.ui.components.input.FormTextField
import no.callelor.design.ui.components.layout.screen.SectionHeader
import org.jetbrains.compose.resources.stringResource
import resources.AdminEditKeys

/**
 * Fills the shared form from the loaded member whose userId equals idToEdit. Saving passes that
 * member's id, or null when none matched, which makes a new member. Delete is offered only when
 * the member exists.
 */
@Composable
fun EditTeamMemberScreen(viewModel: AdminEditViewModel, idToEdit: Long?, showAsRightPane: Boolean) {
    val roles = viewModel.roles.collectState().value
    // When no loaded member has this id, for a new member or before the roles arrive, member is
    // null and the fields start blank.
    val member = roles.members.firstOrNull { it.userId == idToEdit }
    // Keyed on member, so the fields refill when the member loads or changes after a refresh;
    // otherwise typed text survives recreation.
    val firstName = rememberSaveable(member) { mutableStateOf(member?.firstName.orEmpty()) }
    val lastName = rememberSaveable(member) { mutableStateOf(member?.lastName.orEmpty()) }
    val mobile = rememberSaveable(member) { mutableStateOf(member?.mobileNumber.orEmpty()) }
    val email = rememberSaveable(member) { mutableStateOf(member?.email.orEmpty()) }
    // The ids of the teams the member is on; the checkboxes below edit this list, and saving sends
    // it as is.
    val teamIds = rememberSaveable(member) { mutableStateOf(member?.userGroupIds.orEmpty()) }
    // Null for a new member, which gives no subtitle and an empty deleteName.
    val fullName = member?.let { "${it.firstName} ${it.lastName}" }
    AdminEditForm(
        viewModel, showAsRightPane,
        title = stringResource(if (idToEdit == null) AdminEditKeys.newMember else AdminEditKeys.member),
        subtitle = fullName,
        deleteName = fullName.orEmpty(),
        onSave = { viewModel.saveMember(member?.userId, firstName.value, lastName.value, mobile.value, email.value, teamIds.value) },
        onDelete = member?.let { { viewModel.deleteMember(it.userId) } },
    ) {
        FormTextField(FormField(FieldKind.FirstName, firstName.value), firstName)
        FormTextField(FormField(FieldKind.LastName, lastName.value), lastName)
        FormTextField(FormField(FieldKind.Mobile, mobile.value), mobile)
        FormTextField(FormField(FieldKind.Email, email.value), email)
        SectionHeader(text = stringResource(AdminEditKeys.teams))
        // One checkbox per loaded team, ticked when its id is in teamIds.
        roles.teams.forEach { team ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(
                    checked = team.id in teamIds.value,
                    onCheckedChange = { on -> teamIds.value = if (on) teamIds.value + team.id else teamIds.value - team.id },
                )
                // The team is labelled by its machine team name.
                Text(team.machineTeamName)
            }
        }
    }
}
