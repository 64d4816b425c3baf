/*
 * Screen model pairing a fetched title and org-name subtitle with contractor form.
 */
package no.callelor.feltadmin.adminusers.add.model

data class AddAdminUsersUiModel(
    val title: String,
    val subtitle: String,
    val contractor: Contractor,
)
