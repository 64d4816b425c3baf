/* Stand-in for the maker's contact-support feature: where the person's contact details for support are kept. */
package no.callelor.feature.contactsupport

import kotlinx.coroutines.flow.Flow

interface ContactSupportSettings {
    val contactEmail: Flow<String>
    val contactMobile: Flow<String>
    suspend fun saveContactEmail(value: String)
    suspend fun saveContactMobile(value: String)
}
