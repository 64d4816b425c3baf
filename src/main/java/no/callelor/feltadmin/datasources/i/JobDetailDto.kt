package no.callelor.feltadmin.datasources.i

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.messages.JobDetailResponse

/**
 * Job details together with their parsed geometries.
 *
 * @property response the job detail response
 * @property geometriesModel the geometries parsed from the job's geometry JSON
 */

data class JobDetailDto(
    val response: JobDetailResponse,
    val geometriesModel: GeometriesModel
)
