/*
 * Button field that names a file and its FileType, built disabled and with no sources.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.FileType

data class ShowFileButton(
    val id: String,
    val title: String,
    val fileName: String,
    val type: FileType
) : FormField("show_file_button_$id", emptyList(), false, true)
