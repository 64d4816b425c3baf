/*
 * Bundles an EditModelPage with an ongoing flag as one value-compared object.
 */
package no.callelor.feltadmin.datasources.details

import no.callelor.feltadmin.messages.EditModelPage

data class EditModelPageDto(val editModelPage: EditModelPage, val ongoing: Boolean)
