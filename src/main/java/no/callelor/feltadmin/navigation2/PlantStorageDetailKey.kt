/*
 * Key for one plant storage's detail, identified by job, storage type and geometries; as a data
 * class, equal fields give equal keys.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.StorageType
import no.callelor.library.navigation.FAKey
import no.callelor.library.navigation.TransitionType

data class PlantStorageDetailKey(
    val jobId: JobId,
    val type: StorageType,
    val geometries: GeometriesModel
) : FAKey {
    override val transition = TransitionType.SlideInLeft
}
