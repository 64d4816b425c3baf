/*
 * Stand-ins for the support library's chat store and its source, which Definitions registers; the
 * program's support screen (ContactSupportRepository) sends through ContactSupportApi and uses neither.
 */
package no.callelor.feature.contactsupport.data

import no.callelor.common.model.session.SessionState
import no.callelor.feature.contactsupport.data.source.ContactSupportSource
import no.callelor.library.analytics.Analytics

class ContactSupportStore(
    private val source: ContactSupportSource,
    private val sessionState: SessionState,
    private val analytics: Analytics,
)
