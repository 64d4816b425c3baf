package no.callelor.feltadmin.ui.fileviewer.model

import no.callelor.feltadmin.navigation3.NavigationEvent

/** Asks for the file to be opened by the system's program for it. */
data class ViewDocumentEvent(val filePath: String) : NavigationEvent()
