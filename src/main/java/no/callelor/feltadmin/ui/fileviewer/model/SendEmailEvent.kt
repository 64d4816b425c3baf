package no.callelor.feltadmin.ui.fileviewer.model

import no.callelor.feltadmin.navigation3.NavigationEvent

/** Asks for an e-mail with the file. */
data class SendEmailEvent(val filePath: String) : NavigationEvent()
