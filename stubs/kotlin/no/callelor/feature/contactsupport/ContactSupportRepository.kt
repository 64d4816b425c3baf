/* Stand-in for the maker's contact-support feature: where the contact details are kept. */
package no.callelor.feature.contactsupport

import kotlinx.coroutines.flow.Flow

interface ContactSupportRepository {
    val contactEmail: Flow<String>
    val contactMobile: Flow<String>
    suspend fun saveContactEmail(value: String)
    suspend fun saveContactMobile(value: String)
}
