/*
 * Pairs the rendered map action button with the job and geometries needed to open that job on the
 * map.
 */
package no.callelor.feltadmin.plantstorage.state

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.actions.item.ActionButtonUiModel

data class OpenMapButton(
    val actionButtonUI: ActionButtonUiModel,
    val geometries: GeometriesModel,
    val jobId: JobId,
)
