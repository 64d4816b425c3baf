/*
 * Job UI item that carries only an action button model.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.feltadmin.actions.item.ActionButtonUiModel

data class PickOrgToOrder (
    val actionButtonUI: ActionButtonUiModel
) : JobUiItem()
