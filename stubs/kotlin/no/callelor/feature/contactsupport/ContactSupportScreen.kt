/* Stand-in for the maker's contact-support screen: contact details, the message and its send button, and the messages sent. */
package no.callelor.feature.contactsupport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ContactSupportScreen(
    feature: ChildFeature,
    title: String,
    emailLabel: String,
    mobileLabel: String,
    messageLabel: String,
    sendLabel: String,
) {
    val state by feature.state.collectAsState()
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        OutlinedTextField(state.email, feature::onEmailChange, Modifier.fillMaxWidth(), label = { Text(emailLabel) }, singleLine = true)
        OutlinedTextField(state.mobile, feature::onMobileChange, Modifier.fillMaxWidth(), label = { Text(mobileLabel) }, singleLine = true)
        OutlinedTextField(state.message, feature::onMessageChange, Modifier.fillMaxWidth().heightIn(min = 120.dp), label = { Text(messageLabel) })
        Button(onClick = feature::send, enabled = !state.sending) { Text(sendLabel) }
        state.sent.forEach { (case, message) ->
            Text("#$case: $message", style = MaterialTheme.typography.bodyMedium)
        }
    }
}
