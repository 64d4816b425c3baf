/*
 * Action naming one image attachment to delete by target, job and file id.
 */
package no.callelor.feltadmin.report.document

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.Target

data class DeleteImageAttachment(
    val target: Target,
    val jobId: JobId,
    val fileId: String,
): Action()
