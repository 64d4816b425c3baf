/*
 * Holds a support-chat feature built from the repository and a scope derived from viewModelScope,
 * so the chat lives as long as this ViewModel.
 */
package no.callelor.feltadmin.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import no.callelor.feature.contactsupport.ChildFeature
import no.callelor.feature.contactsupport.ContactSupportRepository

class ContactSupportViewModel(
    private val supportService: ContactSupportRepository
) : ViewModel() {
    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default
    val supportChat: ChildFeature = ContactSupportChat(supportService, scope)
}
