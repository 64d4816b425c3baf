/* Stand-in for the maker's contact-support feature: the support conversation that its screen shows and drives. */
package no.callelor.feature.contactsupport

import kotlinx.coroutines.flow.StateFlow

/** The screen's fields, whether a message is on its way, and the messages sent with their case numbers. */
data class SupportChatState(
    val email: String = "",
    val mobile: String = "",
    val message: String = "",
    val sending: Boolean = false,
    val sent: List<Pair<Int, String>> = emptyList(),
)

interface ChildFeature {
    val state: StateFlow<SupportChatState>
    fun onEmailChange(value: String)
    fun onMobileChange(value: String)
    fun onMessageChange(value: String)
    fun send()
}
