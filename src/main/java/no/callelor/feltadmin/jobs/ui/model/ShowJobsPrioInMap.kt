/*
 * Unlike its siblings, this extends MapActionBase rather than ColumnHeaderEntry; toString omits
 * both fields.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

data class ShowJobsPrioInMap(
    val jobIdList: List<JobId>,
    val highLightGeometry: GeometriesModel,
) : MapActionBase() {
    override fun toString(): String = "ShowJobsPrioInMap"
}
