/*
 * Holds the language choices for creating a document, the attachment result, and an image result
 * that may be null.
 */
package no.callelor.feltadmin.datasources.attachment

import no.callelor.common.model.Result
import no.callelor.feltadmin.messages.ImageListResponse

data class AttachmentsModel(
    val chooseLanguageForCreatingDocument: List<String>,
    val attachmentResult: Result<AttachmentResult>,
    val imageResult: Result<ImageListResponse>?
)
