/*
 * Action asking for a job document, giving the attachment file type, the reporting type and an
 * optional picked language.
 */
package no.callelor.feltadmin.report.document

import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.datasources.attachment.FileType

data class CreateJobDocument(
    val jobId: JobId,
    val attachmentType: FileType,
    val reportingType: DocumentType,
    val pickedLanguage: String? = null,
): Action()
