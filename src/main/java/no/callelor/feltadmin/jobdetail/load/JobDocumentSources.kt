/*
 * The job document flows' names for their sources: the processor's text builder, the attachment
 * data source's files of one document (the stored document, its report images and the languages
 * it can be created in), the progress shown while an image is copied or deleted, and the report
 * of a failed load.
 */
package no.callelor.feltadmin.jobdetail.load

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.FileInfo
import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.common.model.device.DeviceInfo
import no.callelor.errors.ErrorMessages
import no.callelor.feltadmin.datasources.attachment.AttachmentDataSource
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.datasources.files.model.FileList
import no.callelor.feltadmin.datasources.attachment.reportType as documentFormat
import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.ImageListResponse
import no.callelor.feltadmin.model.ImageItem
import no.callelor.feltadmin.report.document.DocumentReportBuilder
import no.callelor.feltadmin.report.document.OpenMapSection
import no.callelor.feltadmin.model.ImageListResponse as ImageList
import sharedresources.Res as SharedRes
import sharedresources.loading

internal val JobDocumentProcessor.reportBuilder: DocumentReportBuilder get() = documentStore

internal fun AttachmentDataSource.observeFiles(jobId: ConfigEntry, type: DocumentType): Flow<FileList> =
    watchAttachments(jobId, type).map { model ->
        FileList(model.attachmentResult, model.imageResult?.let(::imageList), model.chooseLanguageForCreatingDocument)
    }

/** The report images with a file; each keeps its name and bytes. */
private fun imageList(result: Result<ImageListResponse>): Result<ImageList> = when (result) {
    is Success -> Success(ImageList(result.data.images.map { image ->
        ImageItem(image.modifiedDateAsEpochSeconds, image.pbGeoJpg?.let { FileInfo(it.name, it.jpg) })
    }))
    is Failure -> Failure(result.error)
    else -> no.callelor.common.model.Loading()
}

internal val OpenMapSection.mapSection get() = section

internal fun DeviceInfo.showProgress(text: String) = showLoading(text)

internal fun DeviceInfo.hideProgress() = dismiss()

internal fun DeviceInfo.showWarning(text: String) = showCaution(text)

internal fun ErrorMessages.report(error: Throwable, title: String) = Logger.error(title, error.message ?: error.toString())

/** The map opened on a job's geometries; GPS mode is the map's own. */
internal fun Map2(catalog: no.callelor.feltadmin.datasources.mapfeature.FeatureOperation, isGpsMap: Boolean) =
    no.callelor.feltadmin.navigation.Map2(catalog)

/** The format that the document is created in. */
internal val DocumentType.reportType get() = documentFormat

/** The text shown while a document action runs. */
internal suspend fun DocumentReportBuilder.loadingMessage(): String =
    org.jetbrains.compose.resources.getString(SharedRes.string.loading)
