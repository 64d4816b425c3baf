/*
 * Action asking for a geo zip export of a job for a target.
 */
package no.callelor.feltadmin.report.document

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.Target

data class ExportGeoZip(
    val target: Target,
    val jobId: JobId,
): Action()
