/*
 * Reads localized strings from the data source to assemble the add-admin-users screen model and a
 * full-name label. buildContractor keeps the entered field values when the action is a
 * ContractorAction and otherwise starts with blank fields. Every call fetches its strings again,
 * so each call costs one lookup per string.
 */
package no.callelor.feltadmin.adminusers.add.model

import no.callelor.common.model.data.DataSource
import no.callelor.common.model.form.FieldKind
import no.callelor.common.model.form.FormField
import no.callelor.feltadmin.adminusers.add.AdminUsersAction
import no.callelor.feltadmin.adminusers.add.ContractorAction
import resources.StringKeys
import resources.addAdminUsersTitle
import resources.nameSeparator
import resources.MessageKeyDomain
import resources.infoText

/**
 * Builds the UI model for adding admin users to a contractor org and loads the texts it shows.
 */
class ContractorLookup(
    private val api: DataSource
) {

    /**
     * Fetches the separator text on every call and lowercases it. It sits between the names with a
     * single space on each side, so empty names still leave those spaces.
     */
    suspend fun formatFullName(firstName: String, lastName: String): String {
        val enabling = api.getString(StringKeys.nameSeparator)
        return "$firstName ${enabling.lowercase()} $lastName"
    }

    suspend fun buildContractor(
        orgNum: String,
        orgName: String,
        action: AdminUsersAction
    ): AddAdminUsersUiModel {
        val title = api.getString(StringKeys.addAdminUsersTitle)
        val subtitle = orgName
        // A ContractorAction carries the form state and error to show again. Any other action
        // gives empty mobile and name fields and no error.
        val contractor = when (action) {
            is ContractorAction -> Contractor(
                orgNum,
                orgName,
                errorMessage = action.errorMessage,
                firstName = action.firstName,
                lastName = action.lastName,
                mobile = action.mobile
            )

            // No contractor entered yet: start with empty fields
            else -> Contractor(
                orgNum,
                orgName,
                errorMessage = null,
                mobile = FormField(FieldKind.Mobile, ""),
                firstName = FormField(FieldKind.FirstName, ""),
                lastName = FormField(FieldKind.LastName, "")
            )
        }

        return AddAdminUsersUiModel(title, subtitle = subtitle, contractor = contractor)
    }

    /**
     * Fetched on demand and not cached, so repeated calls query the data source again.
     */
    suspend fun getInfoText(): String = api.getString(MessageKeyDomain.infoText)
}
