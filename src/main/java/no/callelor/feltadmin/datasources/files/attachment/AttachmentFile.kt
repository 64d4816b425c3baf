/*
 * A job document's result under the names that the export screen uses: a stored file, or none.
 */
package no.callelor.feltadmin.datasources.files.attachment

import no.callelor.feltadmin.datasources.attachment.EmptyAttachment
import no.callelor.feltadmin.datasources.attachment.StoredAttachment

typealias AttachmentFile = StoredAttachment
typealias AttachmentError = EmptyAttachment
typealias DocumentType = no.callelor.feltadmin.datasources.attachment.DocumentType

