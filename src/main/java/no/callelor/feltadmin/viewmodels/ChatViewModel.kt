/*
 * Builds one chat feature at construction from the source and viewModelScope plus ad.a(); the
 * source is not kept as a field.
 */
package no.callelor.feltadmin.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ad
import kotlinx.coroutines.plus
import no.callelor.feature.chat.ChatFeature
import no.callelor.feature.chat.ChatSource

class ChatViewModel(
    source: ChatSource
) : ViewModel() {
    private val scope: CoroutineScope = viewModelScope + ad.a()
    val flow: ChatFeature = ChatFlow(source, scope)
}
