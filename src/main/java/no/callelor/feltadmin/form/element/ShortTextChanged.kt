/*
 * Event carrying the new text of a short text field.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

data class ShortTextChanged(
    val source: List<DataSource>,
    val value: String
) : FieldChangeEvent()
