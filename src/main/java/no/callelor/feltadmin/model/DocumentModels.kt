/*
 * The job document page's model of a document's kind (its Target), its report images and its
 * invoice lines, as DocumentReportBuilder reads them.
 */
package no.callelor.feltadmin.model

import no.callelor.common.FileInfo

import no.callelor.feltadmin.messages.InvoiceLineResponse
import no.callelor.feltadmin.messages.Target

typealias FileCategory = Target

/** A report image: when it was taken (seconds since 1970; 0 when unknown) and its file. */
data class ImageItem(val timestamp: Long, val file: FileInfo?)

data class ImageListResponse(val images: List<ImageItem>)

/** A job's invoice lines under their title. */
typealias InvoiceLineGroup = InvoiceLineResponse


