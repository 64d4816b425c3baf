/*
 * The names DocumentReportBuilder gives the actions it puts on rows and buttons, each being one of
 * the document screen's actions (Action) that JobDocumentProcessor runs.
 */
package no.callelor.feltadmin.report.document

import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.map.LayerType
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.datasources.attachment.FileType
import no.callelor.feltadmin.datasources.attachment.reportType
import no.callelor.feltadmin.datasources.attachment.target
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.messages.DocumentFormat
import no.callelor.feltadmin.messages.Target
import no.callelor.feltadmin.navigation.NavigationAction
import okio.ByteString

internal fun NavigateAction(destination: NavigationAction) = NavigateTo(destination)

internal fun DeleteInvoiceLineAction(invoiceId: String) = InvoiceIntent(invoiceId)

internal fun AddImageAction(jobId: JobId, geometries: GeometriesModel, section: LayerType) = OpenMapSection(jobId, geometries, section)

internal fun DownloadGeoZipAction(target: Target, jobId: JobId) = ExportGeoZip(target, jobId)

internal fun CopyFilesAction(jobId: JobId, fromTarget: Target, toTarget: Target) = CopyImage(jobId, fromTarget, toTarget)

internal fun OpenImageAction(name: String, image: ByteString) = ImageIntent(name, image)

internal fun DeleteFileAction(target: Target, jobId: JobId, fileId: String) = DeleteImageAttachment(target, jobId, fileId)

/** Create, open or preview ([operation]) the job's document of [type], in [language] when one was picked. */
internal fun DocumentAction(jobId: JobId, operation: FileType, type: DocumentType, language: String? = null) =
    CreateJobDocument(jobId, operation, type, language)

internal fun SendEmailAction(jobId: JobId, format: DocumentFormat) = EmailReport(jobId, format)

/** Asks which of [languages] to create the document in before it is created. */
internal fun SelectDocumentAction(action: CreateJobDocument, languages: List<String>) =
    CreateJobDocumentChooseLanguage(action, languages)

/** The builder's texts, read from the text source. */
internal suspend fun no.callelor.common.model.data.DataSource.request(
    resource: org.jetbrains.compose.resources.StringResource,
): String = getString(resource)

/** An invoice line's id: its global id. */
internal val no.callelor.feltadmin.messages.InvoiceLine.id: String get() = globalId

/** The Target that the document's images and files are kept under. */
internal val DocumentType.fileCategory: Target get() = target

/** The format that the document is e-mailed in. */
internal val DocumentType.key: DocumentFormat get() = reportType

internal val DocumentType.icon: no.callelor.design.components.list.item.Icon get() = no.callelor.design.components.list.item.Icon.Document
