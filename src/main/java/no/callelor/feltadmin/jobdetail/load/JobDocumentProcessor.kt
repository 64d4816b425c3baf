/*
 * Turns document-related actions for a job into calls on the attachment, invoice, map and table
 * data sources, and then opens the resulting screens. Everything enters through handleIntent,
 * which dispatches on the Action subtype to a branch or a private helper. Long-running branches
 * use one of two kinds of feedback: they either emit a status message into resultFlow and clear it
 * afterwards, or they show and hide the DeviceInfo progress indicator. Failures are caught per
 * branch, logged and turned into user-facing text by DocumentReportBuilder, so one failed action
 * does not stop later calls.
 */
package no.callelor.feltadmin.jobdetail.load

import kotlinx.coroutines.flow.MutableStateFlow

import no.callelor.util.ErrorMessages
import no.callelor.common.Logger
import no.callelor.common.model.storage.Preferences
import no.callelor.common.model.session.SessionState
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.map.ActionSource
import no.callelor.common.model.map.ItemSource
import no.callelor.feltadmin.datasources.attachment.AttachmentDataSource
import no.callelor.feltadmin.datasources.attachment.AttachmentFound
import no.callelor.feltadmin.datasources.attachment.DocumentType
import no.callelor.feltadmin.datasources.attachment.FileType
import no.callelor.feltadmin.datasources.attachment.MediaType
import no.callelor.feltadmin.datasources.attachment.PreviewHtml
import no.callelor.feltadmin.datasources.invoicelines.InvoiceLinesDataSource
import no.callelor.feltadmin.datasources.mapfeature.MapDataSource
import no.callelor.feltadmin.datasources.mapfeature.OfflineSource
import no.callelor.feltadmin.datasources.mapfeature.SetMapContext
import no.callelor.feltadmin.datasources.details.EventHub
import no.callelor.feltadmin.datasources.tablecache.TableDataSource
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.diagnostics.JobIdMapper
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.navigation.FileViewer
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.navigation.OpenFile
import no.callelor.feltadmin.navigation.ViewDocument
import no.callelor.feltadmin.notify.MessagePresenter
import no.callelor.feltadmin.report.document.Action
import no.callelor.feltadmin.report.document.CopyImage
import no.callelor.feltadmin.report.document.CreateJobDocument
import no.callelor.feltadmin.report.document.CreateJobDocumentChooseLanguage
import no.callelor.feltadmin.report.document.DeleteImageAttachment
import no.callelor.feltadmin.report.document.DocumentReportBuilder
import no.callelor.feltadmin.report.document.EmailReport
import no.callelor.feltadmin.report.document.ExportGeoZip
import no.callelor.feltadmin.report.document.ImageIntent
import no.callelor.feltadmin.report.document.InvoiceIntent
import no.callelor.feltadmin.report.document.NavigateTo
import no.callelor.feltadmin.report.document.OpenMapSection

class JobDocumentProcessor(
    internal val documentStore: DocumentReportBuilder,
    private val eventBus: SessionState,
    internal val fileGateway: AttachmentDataSource,
    internal val documentIndex: InvoiceLinesDataSource,
    private val progressReporter: DeviceInfo,
    private val documentSink: MessagePresenter,
    private val imageStore: Preferences,
    private val exportService: MapDataSource,
    private val emailService: TableDataSource,
    private val jobQueue: EventHub,
) {
    // Message shown while a document operation runs; null when idle.
    internal val resultFlow = MutableStateFlow<String?>(null)
    /**
     * Shared tag for every log call in this class except the debug line in openImage, which uses
     * its own tag.
     */
    internal val logTag = "JobDocumentRepository"

    suspend fun handleIntent(intent: Action) {
        Logger.info(logTag, "Intent: $intent")
        // Each branch awaits its work before handleIntent returns, so callers see actions complete
        // one at a time.
        when (intent) {
            is NavigateTo -> eventBus.navigate(intent.destination)
            is CreateJobDocument -> generateDocument(
                jobId = intent.jobId,
                fileType = intent.attachmentType,
                documentType = intent.reportingType,
                pickedLanguage = intent.pickedLanguage
            )

            is InvoiceIntent -> {
                deleteInvoice(intent)
            }

            is ImageIntent -> openImage(intent)
            is ExportGeoZip -> exportGeoZip(intent)
            is OpenMapSection -> {
                // Opens the map on an offline catalog built from the job's geometries, with GPS
                // mode off, before emitting the context event that points the map at the chosen
                // section.
                eventBus.navigate(Map2(
                    catalog = OfflineSource(intent.jobId, intent.geometries),
                    isGpsMap = false
                ))
                val event = SetMapContext(
                    ActionSource(
                        ItemSource(intent.mapSection)
                    )
                )
                exportService.emitEvent(event)
            }

            is DeleteImageAttachment -> {
                // Progress is shown through progressReporter rather than resultFlow, and the
                // finally block hides it whether removal succeeds or throws.
                try {
                    progressReporter.showProgress(documentStore.requestDescription())
                    val jobId = JobIdMapper.toModel(intent.jobId)
                    documentSink.present(
                        fileGateway.removeImage(
                            jobId = jobId,
                            target = intent.target,
                            attachment = intent.fileId
                        )
                    )
                } catch (e: Exception) {
                    // A failed delete is logged with its exception and shown as an error, whereas
                    // a failed copy below only logs a message and shows a warning.
                    Logger.error(logTag, "Failed to delete image", e)
                    progressReporter.showError(documentStore.describeException(e))
                } finally {
                    progressReporter.hideProgress()
                }
            }

            is CopyImage -> {
                try {
                    progressReporter.showProgress(documentStore.loadingMessage())
                    val jobId = JobIdMapper.toModel(intent.jobId)
                    // Whatever copyImage returns is handed to the presenter, just as removeImage's
                    // result is in the delete branch.
                    documentSink.present(
                        fileGateway.copyImage(
                            jobId = jobId,
                            fromTarget = intent.fromTarget,
                            toTarget = intent.toTarget
                        )
                    )
                } catch (e: Exception) {
                    Logger.warn(logTag, "Failed to copy images from ${intent.fromTarget} to ${intent.toTarget}")
                    progressReporter.showWarning(documentStore.describeException(e))
                } finally {
                    progressReporter.hideProgress()
                }
            }

            is EmailReport -> {
                // Reaching the next branch throws IllegalStateException through error(), so this
                // processor never handles that action.
                emailPdf(intent)
            }

            is CreateJobDocumentChooseLanguage -> {
                // Handled by UI
                error("Handled by UI")
            }
        }
    }

    /**
     * Success shows nothing and no progress is shown, while a failure appears only as a warning.
     */
    private suspend fun deleteInvoice(intent: InvoiceIntent) {
        try {
            documentIndex.deleteInvoiceLine(intent.invoiceId)
        } catch (e: Exception) {
            Logger.warn(logTag, "Failed to delete invoice")
            progressReporter.showWarning(documentStore.describeException(e))
        }
    }

    /**
     * Sets the loading message, has the attachment source produce a file for the target, and opens
     * that file's absolute path in the document viewer.
     */
    private suspend fun exportGeoZip(intent: ExportGeoZip) {
        try {
            resultFlow.emit(documentStore.loadingMessage())
            val jobId = JobIdMapper.toModel(intent.jobId)
            val file = fileGateway.processAttachment(
                jobId = jobId,
                attachment = intent.target
            )
            eventBus.navigate(ViewDocument(file.absolutePath))
        } catch (e: Exception) {
            // ErrorMessages is tried first; if it returns null for this exception, the builder's
            // generic description is shown instead.
            val status = ErrorMessages.messageFor(e) ?: documentStore.describeException(e)
            progressReporter.showError(status)
            Logger.error(logTag, "Failed to export geo zip", e)
        }
        // Cleared after the try/catch, so the loading message goes away both on success and when
        // an Exception was caught.
        resultFlow.emit(null)
    }

    private suspend fun openImage(intent: ImageIntent) {
        Logger.debug("CLOWN", "Open image: $intent")
        // ".png" is always appended, so a name "report" gives "report.png" and a name "report.png"
        // gives "report.png.png".
        val fileName = intent.name + ".png"
        // The image bytes are written through Preferences.saveFile, and the returned file's
        // absolute path is what the viewer opens.
        val file = imageStore.saveFile(
            fileName = fileName,
            data = intent.image.toByteArray()
        )
        eventBus.navigate(FileViewer(file.absolutePath))
    }

    private suspend fun generateDocument(
        jobId: JobId,
        fileType: FileType,
        documentType: DocumentType,
        pickedLanguage: String?
    ) {
        // The status message is a title built from the file type and document type, not the
        // generic loading text.
        try {
            resultFlow.emit(
                documentStore.buildDocumentTitle(fileType, documentType)
            )
            // The report variant comes from the document type's reportType, while fileType decides
            // both the output format and which screen opens it.
            val type = documentType.reportType
            val result = fileGateway.createReport(
                jobId = JobIdMapper.toModel(jobId),
                type = fileType,
                variant = type,
                pickedLanguage = pickedLanguage
            )
            // Only an AttachmentFound result leads to navigation; any other result is thrown as an
            // exception so it reaches the same catch and error display as a failed createReport.
            if (result is AttachmentFound) {
                // MediaType is matched by type and PreviewHtml as a single value, so media files
                // open in FileViewer and the HTML preview opens through OpenFile.
                when (fileType) {
                    is MediaType -> eventBus.navigate(FileViewer(result.path))
                    PreviewHtml -> eventBus.navigate(OpenFile(result.path))
                }
            } else {
                throw Exception("Document file does not exist")
            }
        } catch (e: Exception) {
            val status = ErrorMessages.messageFor(e) ?: documentStore.describeException(e)
            progressReporter.showError(status)
            Logger.error(logTag, "Failed to generate document", e)
        }
        // Runs after the catch, so the title message is cleared whether generation succeeded or
        // failed with an Exception.
        resultFlow.emit(null)
    }

    /**
     * Emails the report, presents the returned result, then refreshes the table data and publishes
     * SilviCultureJobs. The last two steps run only if emailReport and present both return without
     * throwing.
     */
    private suspend fun emailPdf(intent: EmailReport) {
        try {
            resultFlow.emit(documentStore.loadingMessage())
            val jobId = JobIdMapper.toModel(intent.jobId)
            val document = fileGateway.emailReport(
                jobId = jobId,
                documentType = intent.documentType
            )
            documentSink.present(document)
            emailService.refresh()
            jobQueue.publish(StorageType.SilviCultureJobs)
        } catch (e: Exception) {
            Logger.error(logTag, "Failed to email pdf", e)
            progressReporter.showError(documentStore.describeException(e))
        }
        // Clears the loading message on both the success path and the caught-failure path.
        resultFlow.emit(null)
    }
}
