/*
 * ExportIntent case pairing a button's UI model with a ReportsIntent.
 */
package no.callelor.feltadmin.report.builder

import no.callelor.feltadmin.actions.item.ActionButtonUiModel

data class Intent(
    val actionButtonUI: ActionButtonUiModel,
    val intent: ReportsIntent
) : ExportIntent()
