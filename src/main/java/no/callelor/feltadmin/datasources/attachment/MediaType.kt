/*
 * A PDF document kind. [upload] asks the library to create the document anew and keep it with the
 * job (Image); without it the document is only rendered for viewing (Document).
 */
package no.callelor.feltadmin.datasources.attachment

sealed class MediaType(val upload: Boolean) : FileType(FileFormat.Pdf.extension, binary = upload, previewable = false)
