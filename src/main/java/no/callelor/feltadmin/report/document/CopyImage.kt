/*
 * Action asking for a job's image to be copied between two targets.
 */
package no.callelor.feltadmin.report.document

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.Target

data class CopyImage(
    val jobId: JobId,
    val fromTarget: Target,
    val toTarget: Target,
): Action()
