/*
 * Pairs a JobId with its GeometriesModel as a MapItem, and toString prints neither field.
 */
package no.callelor.feltadmin.map.viewmodel.items

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

data class ShowFilterInMap(
    val job: JobId,
    val geometriesModel: GeometriesModel,
) : MapItem() {
    override fun toString() = "ShowFilterInMap"
}
