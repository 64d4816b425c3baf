/*
 * Logged-in state that holds the current user's contact details, name and organization-creation
 * permission, filled from the API's user info by verifyLogin.
 */
package no.callelor.feltadmin.datasources.login

import no.callelor.common.model.login.LoginIdentifierType

data class ShownState(
    val mobileNumber: String,
    val email: String,
    val loginIdentifierType: LoginIdentifierType,
    val firstName: String,
    val lastName: String,
    val isUserAllowedToCreateNewOrganizations: Boolean,
) : ShowState() {
    /**
     * Prints "LoggedIn" rather than the class name.
     */
    override fun toString(): String = "LoggedIn(mobileNumber=$mobileNumber, email=$email, loginIdentifierType=$loginIdentifierType, firstName=$firstName, lastName=$lastName, isUserAllowedToCreateNewOrganizations=$isUserAllowedToCreateNewOrganizations)"
}
