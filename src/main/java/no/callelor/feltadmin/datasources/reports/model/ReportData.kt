/*
 * What a job document page shows, as the attachment data source loads it: the stored document
 * (or none), the report images (null for a document without them) and the languages the document
 * can be created in.
 */
package no.callelor.feltadmin.datasources.reports.model

import no.callelor.common.model.Result
import no.callelor.feltadmin.datasources.attachment.AttachmentResult
import no.callelor.feltadmin.datasources.attachment.EmptyAttachment
import no.callelor.feltadmin.datasources.attachment.FileType
import no.callelor.feltadmin.datasources.attachment.StoredAttachment
import no.callelor.feltadmin.model.ImageListResponse

data class ReportData(
    val document: Result<AttachmentResult>,
    val images: Result<ImageListResponse>?,
    val fileNames: List<String>,
)

typealias DocumentType = no.callelor.feltadmin.datasources.attachment.DocumentType

typealias DocumentState = AttachmentResult

typealias DocumentAvailable = StoredAttachment

typealias DocumentMissing = EmptyAttachment

/** What to do with a document: create it anew, open it, or preview it as HTML. */
typealias DocumentOperation = FileType

typealias CreateDocument = no.callelor.feltadmin.datasources.attachment.Image

typealias OpenDocument = no.callelor.feltadmin.datasources.attachment.Document

typealias PreviewDocument = no.callelor.feltadmin.datasources.attachment.PreviewHtml
