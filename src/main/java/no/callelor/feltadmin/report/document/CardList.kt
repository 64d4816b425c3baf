/*
 * Describes one titled card list with an optional icon, its items and its attachment-row action
 * buttons.
 */
package no.callelor.feltadmin.report.document

import no.callelor.design.assets.common.icons.Icon

data class CardList(
    val title: String,
    val callelorIconType: Icon?,
    val listItems: ListItems,
    val actionButtons: List<AttachmentRow>,
)
