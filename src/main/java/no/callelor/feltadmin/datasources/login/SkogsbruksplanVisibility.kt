/*
 * Keeps the login state for a mobile-number one-time-code sign-in as StateFlows, and
 * observeUserState exposes that state to observers as LoginState values. refreshState asks the
 * gateway for the user state in the background and writes both the state and loggedIn. It runs at
 * construction, after logout and after every code validation. The usual order is
 * sendOneTimePassword and then validateActivationCode. Each one turns the gateway's response flags
 * into a status value, and gateway failures become results or ErrorState instead of exceptions.
 */
package no.callelor.feltadmin.datasources.login

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.model.login.LoginIdentifierType
import no.callelor.common.model.login.LoginState
import no.callelor.common.model.region.Region
import no.callelor.common.model.login.SendOtpResult
import no.callelor.common.model.login.SendOtpStatus
import no.callelor.common.model.login.ValidateCodeStatus
import no.callelor.feltadmin.datasources.gateway.UserGateway
import no.callelor.util.ErrorMessages

class SkogsbruksplanVisibility(internal val skogsbruksplanApi: UserGateway) : Region {

    companion object {
        val SERVICE_CODE = UserGateway.SERVICE_CODE
    }

    internal val logTag = "FeltAdminUserDataSourceImpl"
    /**
     * Starts hidden until the first refresh finishes. It is also set back to hidden while a code
     * is being validated.
     */
    internal val mutableState = MutableStateFlow<ShowState>(HiddenState)
    val state: StateFlow<ShowState> = mutableState

    internal val mutableLoggedIn = MutableStateFlow(false)
    val loggedIn: StateFlow<Boolean> = mutableLoggedIn

    init {
        // Kick off state refresh immediately to determine initial state
        refreshState()
    }

    override fun observeUserState(): Flow<LoginState> {
        return MappedStateFlow(state)
    }

    /**
     * The gateway call runs on GlobalScope, so this returns before the state is updated and
     * callers cannot wait for the refresh.
     */
    fun refreshState() {
        GlobalScope.launch {
            try {
                verifyLogin()
            } catch (ex: Exception) {
                // A "not logged in" message only hides the state; anything else is shown as an error
                mutableState.value = if (isSessionValid(ex.message)) ErrorState(ex.message) else HiddenState
                mutableLoggedIn.value = false
            }
        }
    }

    /**
     * Returns true only when the message is non-null and contains neither phrase. For example,
     * null or "bruker ikke logget inn" gives false, which leads to HiddenState.
     */
    internal fun isSessionValid(content: String?): Boolean {
        return content != null &&
            !content.contains("ikke logget inn") &&
            !content.contains("not yet initialized")
    }

    suspend fun refreshLoggedIn() {
        // Writes loggedIn separately from refreshState and leaves the state unchanged. Gateway
        // exceptions propagate to the caller.
        mutableLoggedIn.value = skogsbruksplanApi.getCurrentUser().failure.isBlank()
    }

    /**
     * Only reads from the gateway and does not update either flow.
     */
    suspend fun checkLoggedIn(): Boolean {
        return skogsbruksplanApi.shouldShowSkogsbruksplan()
    }

    suspend fun logout(): Boolean {
        try {
            skogsbruksplanApi.logout()
        } catch (ex: Exception) {
            Logger.error(logTag, "Failed to logout", ex)
            return false
        }
        // This is reached only when the gateway logout succeeded. Because the refresh runs in the
        // background, a true result does not mean the state has already changed.
        refreshState()
        return true
    }

    suspend fun sendOneTimePassword(phone: String, type: LoginIdentifierType): SendOtpResult {
        // FeltAdmin login is mobile-number only. Enforce the type.
        require(type == LoginIdentifierType.MobileNumber) {
            "FeltAdmin only supports mobile-number OTP login"
        }

        return try {
            val response = skogsbruksplanApi.requestActivationCode(phone)
            // The first matching flag wins. For example, invalidPhoneNumber and success both true
            // gives InvalidPhoneNumber.
            val status = when {
                response.invalidPhoneNumber -> SendOtpStatus.InvalidPhoneNumber
                response.smsServiceFailed -> SendOtpStatus.SmsServiceFailed
                response.success -> SendOtpStatus.Success
                else -> SendOtpStatus.UnknownError
            }
            // A blank or whitespace-only message becomes null, so callers get no text.
            val message = response.message.ifBlank { null }
            SendOtpResult(status, message)
        } catch (ex: Exception) {
            Logger.error(logTag, "Failed to send one time password", ex)
            // Uses the message from ErrorMessages when it has one, and otherwise the raw exception
            // message.
            SendOtpResult(SendOtpStatus.UnknownError, ErrorMessages.forThrowable(ex) ?: ex.message)
        }
    }

    suspend fun validateActivationCode(
        phone: String,
        code: String,
        type: LoginIdentifierType
    ): ValidateCodeStatus {
        // FeltAdmin login is mobile-number only. Enforce the type.
        require(type == LoginIdentifierType.MobileNumber) {
            "FeltAdmin only supports mobile-number OTP login"
        }

        // Hides the earlier state for the whole time the gateway call runs.
        mutableState.emit(HiddenState)

        try {
            // Trims before parsing, so " 1234 " becomes 1234. "12a4" throws and ends as
            // UnknownError with ErrorState. Leading zeros are lost, so "0123" is sent as 123.
            val parsedCode = code.trim().toLong()
            val response = skogsbruksplanApi.validateActivationCode(phone, parsedCode)

            val status = when {
                response.invalidPhoneNumber -> ValidateCodeStatus.InvalidPhoneNumber
                response.invalidCode -> ValidateCodeStatus.InvalidCode
                response.unknownPhoneNumber -> ValidateCodeStatus.UnknownPhoneNumber
                response.missingOrg -> ValidateCodeStatus.MissingOrg
                response.success -> ValidateCodeStatus.Success
                else -> ValidateCodeStatus.UnknownError
            }

            // Refreshes for every status, including the failure statuses, and not only for
            // Success.
            refreshState()

            return status
        } catch (ex: Exception) {
            Logger.warning(logTag, "Failed to validate activation code", ex)
            // Replaces the HiddenState set above, so observers see an error instead of staying
            // hidden.
            mutableState.emit(ErrorState())
            return ValidateCodeStatus.UnknownError
        }
    }

}
