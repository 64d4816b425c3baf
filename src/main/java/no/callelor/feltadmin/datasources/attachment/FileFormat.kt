/*
 * The file formats of stored documents, with the extension their cache files get.
 */
package no.callelor.feltadmin.datasources.attachment

enum class FileFormat(val extension: String) { Pdf(".pdf") }
