/*
 * The add-admin form of one organisation: builds its screen model through ContractorLookup from
 * the last action, saves the entered admin through AdminUsersDataSource.addContractor and closes
 * the pane once it is saved. A blank field, or a save that the library refuses, shows the form
 * again with the entered text and the message.
 */
package no.callelor.feltadmin.ui.admin.users.add

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.logging.Logger
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.adminusers.add.AdminUsersAction
import no.callelor.feltadmin.adminusers.add.ContractorAction
import no.callelor.feltadmin.adminusers.add.NewContractor
import no.callelor.feltadmin.adminusers.add.model.AddAdminUsersUiModel
import no.callelor.feltadmin.adminusers.add.model.AdminUsersUiEvent
import no.callelor.feltadmin.adminusers.add.model.ContractorLookup
import no.callelor.feltadmin.adminusers.add.model.EditorSubmission
import no.callelor.feltadmin.adminusers.add.model.NavigateTo
import no.callelor.feltadmin.datasources.adminusers.AdminUsersDataSource
import no.callelor.feltadmin.navigation.FinishRightPane
import no.callelor.util.ErrorMessages
import org.jetbrains.compose.resources.getString
import resources.StringKeys
import resources.adminAdded

class CatalogRepository(
    private val dataSource: AdminUsersDataSource,
    private val lookup: ContractorLookup,
    private val logger: Logger,
    private val navigator: SessionState,
    private val deviceInfo: DeviceInfo,
) {
    private val tag = "CatalogRepository"

    /** Starts with an empty form; each refused submission replaces it. */
    private val action = MutableStateFlow<AdminUsersAction>(NewContractor)

    fun observe(orgNum: String, orgName: String): Flow<DetailModel<AddAdminUsersUiModel>> =
        action.map { ContentState(lookup.buildContractor(orgNum, orgName, it)) }

    suspend fun handle(event: AdminUsersUiEvent) {
        logger.log(tag, "Event: $event")
        when (event) {
            is NavigateTo -> navigator.navigate(event.destination)
            is EditorSubmission -> save(event)
        }
    }

    private suspend fun save(form: EditorSubmission) {
        // Every field is needed; the lookup's info text says so.
        if (listOf(form.firstName, form.lastName, form.mobile).any { it.value.isBlank() }) {
            action.value = ContractorAction(lookup.getInfoText(), form.firstName, form.lastName, form.mobile)
            return
        }
        try {
            // The call takes the organisation number first, then the admin's first name, last
            // name and mobile number (the admin's username).
            dataSource.addContractor(form.orgNum, form.firstName.value, form.lastName.value, form.mobile.value.filterNot(Char::isWhitespace))
        } catch (e: Exception) {
            logger.error(tag, "Failed to add an admin to ${form.orgNum}", e)
            action.value = ContractorAction(ErrorMessages.forThrowable(e) ?: e.message, form.firstName, form.lastName, form.mobile)
            return
        }
        deviceInfo.showInfo(getString(StringKeys.adminAdded, form.orgName))
        navigator.navigate(FinishRightPane(true))
    }
}
