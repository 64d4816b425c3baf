/*
 * ExportIntent case carrying only a button model, distinguished from ShowCalendar by type.
 */
package no.callelor.feltadmin.report.builder

import no.callelor.feltadmin.actions.item.ActionButtonUiModel

data class ShowHideColumn(val actionButtonUI: ActionButtonUiModel) : ExportIntent()
