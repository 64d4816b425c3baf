/*
 * Wraps the language list, the attachment result and the optional image result into an
 * AttachmentsModel, passing each through unchanged.
 */
package no.callelor.feltadmin.datasources.attachment

import no.callelor.common.model.Result
import no.callelor.feltadmin.messages.ImageListResponse

internal suspend fun combineAttachmentsModel(
    languages: List<String>,
    attachmentResult: Result<AttachmentResult>,
    imageResult: Result<ImageListResponse>?
): AttachmentsModel = AttachmentsModel(languages, attachmentResult, imageResult)
