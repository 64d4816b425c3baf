package no.callelor.feltadmin.ui.fileviewer.model

/** The file that the file viewer shows, with the events its "open" and "e-mail" buttons send. */
data class DocumentItem(
    val title: String,
    val filePath: String,
    val kind: FileKind,
    val viewEvent: ViewDocumentEvent,
    val sendEvent: SendEmailEvent,
)
