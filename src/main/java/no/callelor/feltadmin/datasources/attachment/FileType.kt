/*
 * Describes a file kind by extension, binary or text, previewability, and storage location, which
 * defaults to Temp.
 */
package no.callelor.feltadmin.datasources.attachment

sealed class FileType(
    val extension: String,
    val binary: Boolean,
    val previewable: Boolean,
    val storage: StorageLocation = StorageLocation.Temp
)
