/*
 * Maps the native login identifier kind to LoginIdentifierType. The UNKNOWN kind throws
 * IllegalStateException through error(), which verifyLogin's catch turns into NotLoggedIn.
 */
package no.callelor.feltadmin.datasources.login

import no.callelor.common.LoginIdentifierKind
import no.callelor.common.model.login.LoginIdentifierType

fun LoginIdentifierKind.toLoginIdentifierType(): LoginIdentifierType = when (this) {
    LoginIdentifierKind.LOGIN_IDENTIFIER_TYPE_MOBILE_NUMBER -> LoginIdentifierType.MobileNumber
    LoginIdentifierKind.LOGIN_IDENTIFIER_TYPE_EMAIL -> LoginIdentifierType.Email
    LoginIdentifierKind.LOGIN_IDENTIFIER_TYPE_UNKNOWN ->
        error("Unknown login identifier type from native bridge")
}
