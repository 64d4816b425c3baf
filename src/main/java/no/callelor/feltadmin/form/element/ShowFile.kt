/*
 * Event that asks to show a file by id, name and type; it extends FormEvent directly.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.FileType

data class ShowFile(
    val id: String,
    val fileName: String,
    val type: FileType
) : FormEvent()
