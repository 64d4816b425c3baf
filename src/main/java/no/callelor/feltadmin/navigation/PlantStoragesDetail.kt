/*
 * Right-pane route to the plant storage detail for a job, a storage type and its geometries.
 */
package no.callelor.feltadmin.navigation

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.StorageType

data class PlantStoragesDetail(
    val jobId: JobId,
    val type: StorageType,
    val geometries: GeometriesModel
) : PaneAction() {
    /**
     * A fixed label replaces the generated data-class name.
     */
    override fun toString() = "FeltKulturPlantStoragesDetail(jobId=$jobId, type=$type, geometries=$geometries)"
}
