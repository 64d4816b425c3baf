/*
 * Job UI item pairing an action button with a column header entry.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.feltadmin.actions.item.ActionButtonUiModel

data class Intent(
    val actionButtonUI: ActionButtonUiModel,
    val intent: ColumnHeaderEntry
) : JobUiItem()
