/*
 * Stand-in for the support library's chat source (see ContactSupportStore).
 */
package no.callelor.feature.contactsupport.data.source

import no.callelor.common.model.data.DataSource

class ContactSupportSource(private val dataSource: DataSource)
