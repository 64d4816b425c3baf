/*
 * The support conversation behind ContactSupportViewModel: starts from the contact details that
 * the repository keeps, saves them when a message is sent, and lists the messages sent with their
 * case numbers. Work runs on the given scope, so it ends with the view model.
 */
package no.callelor.feltadmin.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.callelor.feature.contactsupport.ChildFeature
import no.callelor.feature.contactsupport.ContactSupportRepository
import no.callelor.feature.contactsupport.SupportChatState
import no.callelor.feature.contactsupport.SupportResult

class ContactSupportChat(
    private val repository: ContactSupportRepository,
    private val scope: CoroutineScope
) : ChildFeature {
    private val mutableState = MutableStateFlow(SupportChatState())
    override val state: StateFlow<SupportChatState> = mutableState

    init {
        scope.launch {
            val email = repository.contactEmail.first()
            val mobile = repository.contactMobile.first()
            // Only fields that the person has not started on yet take the saved values.
            mutableState.update { it.copy(email = it.email.ifEmpty { email }, mobile = it.mobile.ifEmpty { mobile }) }
        }
    }

    override fun onEmailChange(value: String) = mutableState.update { it.copy(email = value) }

    override fun onMobileChange(value: String) = mutableState.update { it.copy(mobile = value) }

    override fun onMessageChange(value: String) = mutableState.update { it.copy(message = value) }

    /** One message at a time; a sent message leaves the field and joins the list. */
    override fun send() {
        val current = mutableState.value
        if (current.sending) return
        mutableState.update { it.copy(sending = true) }
        scope.launch {
            try {
                repository.saveContactEmail(current.email.trim())
                repository.saveContactMobile(current.mobile.trim())
                val result = repository.send(current.message)
                mutableState.update {
                    if (result is SupportResult.Sent) {
                        it.copy(message = "", sent = it.sent + (result.caseNumber to current.message.trim()))
                    } else {
                        it
                    }
                }
            } finally {
                mutableState.update { it.copy(sending = false) }
            }
        }
    }
}
