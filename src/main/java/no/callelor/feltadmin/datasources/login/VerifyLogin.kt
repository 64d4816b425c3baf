/*
 * Asks the API for the current user and publishes the resulting login state on mutableState. A
 * non-blank failure text or any thrown exception leads to NotLoggedIn and sets mutableLoggedIn to
 * false. Otherwise the user's details become a ShownState and refreshLoggedIn() runs.
 */
package no.callelor.feltadmin.datasources.login

import no.callelor.util.ErrorMessages
import no.callelor.common.Logger

// Checks whether the current user is logged in and publishes the resulting state.

suspend fun SkogsbruksplanVisibility.verifyLogin() {
    try {
        val userInfo = skogsbruksplanApi.getCurrentUser()
        // A non-blank failure string means not logged in even though no exception was thrown, and
        // the other user fields go unused.
        if (userInfo.failure.isNotBlank()) {
            Logger.debug(logTag, "Not logged in: ${userInfo.id}. Error ${userInfo.failure}")
            // The failure text goes into NotLoggedIn only when isSessionValid() holds for it;
            // otherwise errorMessage stays null.
            if (isSessionValid(userInfo.failure)) {
                mutableState.emit(NotLoggedIn(errorMessage = userInfo.failure))
            } else {
                mutableState.emit(NotLoggedIn())
            }
            mutableLoggedIn.value = false
        } else {
            Logger.debug(logTag, "Logged in user: ${userInfo.id}")
            mutableState.emit(
                ShownState(
                    mobileNumber = userInfo.mobileNumber,
                    email = userInfo.email,
                    loginIdentifierType = userInfo.loginIdentifierType.toLoginIdentifierType(),
                    firstName = userInfo.firstName,
                    lastName = userInfo.lastName,
                    isUserAllowedToCreateNewOrganizations = userInfo.IsUserAllowedToCreateNewOrganizations,
                ),
            )
            refreshLoggedIn()
        }
    } catch (e: Exception) {
        Logger.error(logTag, "Failed to verify login", e)

        val errorMessage = ErrorMessages.forThrowable(e)
        // The same isSessionValid() check as above decides whether the exception's message is
        // attached.
        if (isSessionValid(errorMessage)) {
            mutableState.emit(NotLoggedIn(errorMessage))
        } else {
            mutableState.emit(NotLoggedIn())
        }

        mutableLoggedIn.value = false
    }
}
