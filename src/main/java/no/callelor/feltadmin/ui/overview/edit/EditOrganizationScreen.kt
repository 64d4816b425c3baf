/*
 * The org admin's organisation form (AdminEditOrganizationKey): number, name, address, postal
 * code, city and contact e-mail, as the Organization message carries them. A null number makes a
 * new organisation, whose number is typed; an existing one's number stays.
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

@Composable
fun EditOrganizationScreen(viewModel: AdminEditViewModel, orgNum: String?, showAsRightPane: Boolean) {
    val roles = viewModel.roles.collectState().value
    val org = roles.organization?.takeIf { orgNum != null && it.orgNum == orgNum }
    // Keyed on the organisation, so the form fills once its details are loaded.
    val number = rememberSaveable(org) { mutableStateOf(org?.orgNum ?: orgNum.orEmpty()) }
    val name = rememberSaveable(org) { mutableStateOf(org?.name.orEmpty()) }
    val address = rememberSaveable(org) { mutableStateOf(org?.address.orEmpty()) }
    val postalCode = rememberSaveable(org) { mutableStateOf(org?.postalCode.orEmpty()) }
    val city = rememberSaveable(org) { mutableStateOf(org?.postalCity.orEmpty()) }
    val email = rememberSaveable(org) { mutableStateOf(org?.email.orEmpty()) }
    AdminEditForm(
        viewModel, showAsRightPane,
        title = stringResource(if (orgNum == null) AdminEditKeys.newOrganization else AdminEditKeys.organization),
        subtitle = org?.name,
        deleteName = "",
        onSave = { viewModel.saveOrganization(number.value, name.value, address.value, postalCode.value, city.value, email.value) },
        onDelete = null,
    ) {
        if (orgNum == null) FormTextField(FormField(FieldKind.OrgNumber, number.value), number)
        FormTextField(FormField(FieldKind.Name, name.value), name)
        FormTextField(FormField(FieldKind.Address, address.value), address)
        FormTextField(FormField(FieldKind.PostalCode, postalCode.value), postalCode)
        FormTextField(FormField(FieldKind.City, city.value), city)
        FormTextField(FormField(FieldKind.Email, email.value), email)
    }
}
