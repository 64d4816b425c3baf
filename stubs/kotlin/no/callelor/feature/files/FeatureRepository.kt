/*
 * Stand-in for the maker's file service: checks a file before it is shared, and tells whether the
 * program's own viewer shows it (images and PDFs) or the desktop opens it.
 */
package no.callelor.feature.files

import java.io.File
import no.callelor.common.model.data.DataSource
import no.callelor.common.model.device.DeviceInfo

enum class ExportStatus { Image, PDF, Other, MissingPath, Failed }

/** Built by Definitions with the device and the texts, as the maker's service is. */
class FeatureRepository(private val deviceInfo: DeviceInfo, private val dataSource: DataSource) {
    fun exportFile(path: String?): ExportStatus = resolveFileType(path)

    /** What kind of file [path] is: an image or PDF for the viewer, or another file; missing or unreadable. */
    fun resolveFileType(path: String?): ExportStatus {
        if (path.isNullOrBlank()) return ExportStatus.MissingPath
        val file = File(path)
        if (!file.isFile) return ExportStatus.Failed
        return when (file.extension.lowercase()) {
            "png", "jpg", "jpeg", "gif", "bmp" -> ExportStatus.Image
            "pdf" -> ExportStatus.PDF
            else -> ExportStatus.Other
        }
    }
}
