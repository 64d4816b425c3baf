/*
 * ExportIntent case that carries only its button's UI model, nothing more.
 */
package no.callelor.feltadmin.report.builder

import no.callelor.feltadmin.actions.item.ActionButtonUiModel

data class ShowCalendar(val actionButtonUI: ActionButtonUiModel) : ExportIntent()
