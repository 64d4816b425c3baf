/*
 * Upload button press event naming the file type to upload for the field's data sources.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource
import no.callelor.feltadmin.messages.FileType

data class UploadFileButtonClick(
    val source: List<DataSource>,
    val type: FileType) : FieldChangeEvent()
