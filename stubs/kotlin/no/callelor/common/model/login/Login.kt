/* Stand-in for the maker's login model: the identifier kinds, the login state and the outcomes of a one-time-code login. */
package no.callelor.common.model.login

enum class LoginIdentifierType { MobileNumber, Email }

sealed interface LoginState {
    /** Not known yet, or being checked. */
    data object Hidden : LoginState

    data class NotLoggedIn(val errorMessage: String?) : LoginState

    data class Shown(val mobileNumber: String, val email: String, val firstName: String, val lastName: String) : LoginState

    data class Error(val message: String?) : LoginState
}

data class SendOtpResult(val status: SendOtpStatus, val message: String?)

enum class SendOtpStatus { Success, InvalidPhoneNumber, SmsServiceFailed, UnknownError }

enum class ValidateCodeStatus { Success, InvalidPhoneNumber, InvalidCode, UnknownPhoneNumber, MissingOrg, UnknownError }
