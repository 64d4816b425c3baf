/*
 * Navigation key for one job's document of a given type, with its geometries; as a data class,
 * keys equal in all three fields compare equal.
 */
package no.callelor.feltadmin.navigation2

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.library.navigation.FAKey
import no.callelor.library.navigation.TransitionType

data class JobDocumentKey(
    val type: DocumentType,
    val jobId: JobId,
    val geometries: GeometriesModel,
) : FAKey {
    override val transition = TransitionType.SlideInRight
}
