/*
 * Builds one chat feature at construction from the source and viewModelScope plus Dispatchers.Default; the
 * source is not kept as a field.
 */
package no.callelor.feltadmin.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import no.callelor.feature.chat.ChatFeature
import no.callelor.feature.chat.ChatSource

class ChatViewModel(
    source: ChatSource
) : ViewModel() {
    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default
    val flow: ChatFeature = ChatFlow(source, scope)
}
