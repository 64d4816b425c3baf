/*
 * Holds a contact-form feature over the support store; the feature and its scope are created once
 * per ViewModel instance and share its lifetime.
 */
package no.callelor.feltadmin.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import no.callelor.feature.contactsupport.form.ContactFormFeature
import no.callelor.feature.contactsupport.form.ContactSupportStore

class ContactFormViewModel(
    private val source: ContactSupportStore
) : ViewModel() {
    private val scope: CoroutineScope = viewModelScope + Dispatchers.Default
    val flow: ContactFormFeature = ContactFormFlow(source, scope)
}
