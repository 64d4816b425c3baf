/*
 * Button press event with its id, value and a confirmation text that may be null.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

data class ButtonClick(val source: List<DataSource>, val id: String, val value: String, val confirmText: String?) : FieldChangeEvent()
