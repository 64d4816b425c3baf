/*
 * Right-pane route to one job document and its geometries, which always pops the entire right
 * stack.
 */
package no.callelor.feltadmin.navigation

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.diagnostics.JobId

data class JobDocument(
    val type: DocumentType,
    val jobId: JobId,
    val geometries: GeometriesModel
) : PaneAction(
    popEntireRightStack = true
)
