/*
 * Upload button field that holds a title, FileType and sources.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource
import no.callelor.feltadmin.messages.FileType

/**
 * source stays in this class, while FormField gets an empty list.
 */
data class UploadFileButton(
    private val id: String,
    val title: String,
    val source: List<DataSource>,
    val type: FileType
) : FormField("upload_file_button_$id", emptyList(), false, true)
