/*
 * Turns a file path into a one-shot detail model for the file viewer, and forwards viewer
 * navigation events to the session state. importFile asks the repository for the file type. Images
 * and PDFs become a success holding a DocumentItem with its view and send events already built. A
 * missing path or any other type closes the session state and yields an error. The events stored
 * in the item later come back through handleAction.
 */
package no.callelor.feltadmin.ui.fileviewer

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.model.DetailError
import no.callelor.common.model.DetailModel
import no.callelor.common.model.ContentState as DetailSuccess
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.session.SessionState
import no.callelor.feature.files.ExportStatus
import no.callelor.feature.files.FeatureRepository
import no.callelor.feltadmin.navigation.OpenFile
import no.callelor.feltadmin.navigation.SendEmail
import no.callelor.feltadmin.navigation.ViewDocument
import no.callelor.feltadmin.ui.fileviewer.model.DocumentItem
import no.callelor.feltadmin.ui.fileviewer.model.FileKind
import no.callelor.feltadmin.navigation3.NavigateTo
import no.callelor.feltadmin.navigation3.NavigationEvent
import no.callelor.feltadmin.ui.fileviewer.model.SendEmailEvent
import no.callelor.feltadmin.ui.fileviewer.model.ViewDocumentEvent

class FileActionHandler(
    private val importer: SessionState,
    private val repository: FeatureRepository,
    private val messages: DeviceInfo
) {
    /**
     * Sending wraps the single path in a one-element list, and viewing passes the path as is.
     */
    fun handleAction(action: NavigationEvent) {
        when (action) {
            is NavigateTo -> importer.navigate(action.destination)
            is ViewDocumentEvent -> importer.navigate(ViewDocument(action.filePath))
            is SendEmailEvent -> importer.navigate(SendEmail(listOf(action.filePath)))
        }
    }

    /**
     * The body runs only when the flow is collected, so each new collection repeats the type
     * lookup and any message, close or navigation side effects before it emits exactly one model.
     */
    fun importFile(filePath: String): Flow<DetailModel<out DocumentItem>> = flow {
        val sendAction = SendEmailEvent(filePath)
        val openAction = ViewDocumentEvent(filePath)
        val title = File(filePath).name
        // For example, "/data/docs/report.pdf" gives the title "report.pdf". An image's metadata
        // is that title, while a PDF's metadata is the full path.
        val model: DetailModel<out DocumentItem> = when (repository.resolveFileType(filePath)) {
            ExportStatus.MissingPath -> {
                messages.showInfo("Missing path")
                importer.navigate(true)
                DetailError()
            }
            ExportStatus.Image -> DetailSuccess(
                DocumentItem(title, filePath, FileKind.Image, openAction, sendAction),
                metadata = title
            )
            ExportStatus.PDF -> DetailSuccess(
                DocumentItem(title, filePath, FileKind.Pdf, openAction, sendAction),
                metadata = filePath
            )
            else -> {
                // The session state is closed first, and then the raw path is handed to OpenFile
                // navigation.
                importer.navigate(true)
                importer.navigate(OpenFile(filePath))
                DetailError()
            }
        }
        emit(model)
    }
}
