/*
 * One table row: a list of cells paired with a JobId and a geometry model.
 */
package no.callelor.feltadmin.table.model

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId

data class Row(
    val cells: List<Cell>,
    val jobId: JobId,
    val anyGeometry: GeometriesModel
)
