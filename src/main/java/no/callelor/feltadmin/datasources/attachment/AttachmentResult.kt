/*
 * What a document request left: the stored file (its name, the library's status text and the
 * local path it was written to), or nothing when the job has no such document yet.
 */
package no.callelor.feltadmin.datasources.attachment

sealed interface AttachmentResult

data class StoredAttachment(val name: String, val status: String, val path: String) : AttachmentResult

data object EmptyAttachment : AttachmentResult

/** A created document that was found and stored: the viewer opens its [StoredAttachment.path]. */
typealias AttachmentFound = StoredAttachment
