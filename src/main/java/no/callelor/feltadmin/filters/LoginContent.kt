/*
 * The login screen that the gate's Login state shows: a mobile number gets a one-time code, and the
 * code signs the user in, after which the gate moves on by itself. The texts below the fields are
 * the statuses and errors that the login data source reports.
 */
package no.callelor.feltadmin.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import no.callelor.common.model.login.LoginIdentifierType
import no.callelor.common.model.login.SendOtpResult
import no.callelor.common.model.login.SendOtpStatus
import no.callelor.common.model.login.ValidateCodeStatus
import no.callelor.feltadmin.datasources.login.ErrorState
import no.callelor.feltadmin.datasources.login.NotLoggedIn
import no.callelor.feltadmin.datasources.login.SkogsbruksplanVisibility
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import resources.MessageKeyDomain
import resources.loginCode
import resources.loginCodeSent
import resources.loginInvalidCode
import resources.loginInvalidPhoneNumber
import resources.loginMissingOrg
import resources.loginMobileNumber
import resources.loginSendCode
import resources.loginSmsServiceFailed
import resources.loginUnknownError
import resources.loginUnknownPhoneNumber
import resources.loginVerify

/**
 * Shows the phone step, then the code step once a send has succeeded, and below them at most one
 * message. The login object is injected through Koin unless one is passed in.
 */
@Composable
internal fun LoginContent(login: SkogsbruksplanVisibility = koinInject()) {
    // Calls run in this composable's scope, so leaving the screen cancels a call in flight.
    val scope = rememberCoroutineScope()
    val state by login.state.collectAsState()
    // All field and result state is held with remember only, so it is lost when the screen leaves
    // composition.
    var phone by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    // While busy is true, both fields and both buttons are disabled.
    var busy by remember { mutableStateOf(false) }
    var sent by remember { mutableStateOf<SendOtpResult?>(null) }
    var validated by remember { mutableStateOf<ValidateCodeStatus?>(null) }

    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A new send first clears any earlier validation result, so an old code error does not
        // stay on screen after a fresh send.
        LoginStep(phone, { phone = it }, MessageKeyDomain.loginMobileNumber, MessageKeyDomain.loginSendCode, busy) {
            scope.launch {
                busy = true
                validated = null
                sent = login.sendOneTimePassword(phone, LoginIdentifierType.MobileNumber)
                busy = false
            }
        }
        // The code step shows only while the last send result is Success. A later failed send
        // hides the step again, but the typed code is kept.
        if (sent?.status == SendOtpStatus.Success) {
            LoginStep(code, { code = it }, MessageKeyDomain.loginCode, MessageKeyDomain.loginVerify, busy) {
                scope.launch {
                    busy = true
                    // The validation status is stored. A Success status produces no text here;
                    // moving on is left to the login state.
                    validated = login.validateActivationCode(phone, code, LoginIdentifierType.MobileNumber)
                    busy = false
                }
            }
        }
        // The data source's error is either ErrorState's message or NotLoggedIn's errorMessage,
        // which may itself be null.
        val error = when (val current = state) {
            is ErrorState -> current.message
            is NotLoggedIn -> current.errorMessage
            else -> null
        }
        // A successful validation counts as no failure.
        val failure = validated?.takeIf { it != ValidateCodeStatus.Success }
        when {
            // Only one message shows, in this order: code failure, then data source error, then
            // send result. For example, a wrong code while NotLoggedIn carries a message shows
            // only the invalid-code text.
            failure != null -> Text(stringResource(failure.text()), color = MaterialTheme.colorScheme.error)
            error != null -> Text(error, color = MaterialTheme.colorScheme.error)
            // The send result shows the server's message when present, else the status text.
            // Success is drawn in the normal colour and every other status in the error colour.
            sent != null -> sent?.let {
                val ok = it.status == SendOtpStatus.Success
                Text(
                    it.message ?: stringResource(it.status.text()),
                    color = if (ok) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.error,
                )
            }
        }
    }
}

/** One step of the login: a field, and the button that sends it once it has a value. */
@Composable
private fun LoginStep(
    value: String,
    onValueChange: (String) -> Unit,
    label: StringResource,
    button: StringResource,
    busy: Boolean,
    onClick: () -> Unit,
) {
    // The field is single-line and is disabled while a call runs.
    OutlinedTextField(
        value,
        onValueChange,
        label = { Text(stringResource(label)) },
        singleLine = true,
        enabled = !busy,
    )
    // The button is also disabled for a blank value, so an empty number or code cannot be sent
    // from here.
    Button(onClick = onClick, enabled = !busy && value.isNotBlank()) { Text(stringResource(button)) }
}

/**
 * The when covers every send status, so adding a status requires a new branch here.
 */
private fun SendOtpStatus.text() = when (this) {
    SendOtpStatus.Success -> MessageKeyDomain.loginCodeSent
    SendOtpStatus.InvalidPhoneNumber -> MessageKeyDomain.loginInvalidPhoneNumber
    SendOtpStatus.SmsServiceFailed -> MessageKeyDomain.loginSmsServiceFailed
    SendOtpStatus.UnknownError -> MessageKeyDomain.loginUnknownError
}

private fun ValidateCodeStatus.text() = when (this) {
    ValidateCodeStatus.InvalidCode -> MessageKeyDomain.loginInvalidCode
    ValidateCodeStatus.InvalidPhoneNumber -> MessageKeyDomain.loginInvalidPhoneNumber
    ValidateCodeStatus.UnknownPhoneNumber -> MessageKeyDomain.loginUnknownPhoneNumber
    ValidateCodeStatus.MissingOrg -> MessageKeyDomain.loginMissingOrg
    // Success maps to the unknown-error text, but the filter above keeps a Success status from
    // being shown through this mapping.
    ValidateCodeStatus.Success, ValidateCodeStatus.UnknownError -> MessageKeyDomain.loginUnknownError
}
