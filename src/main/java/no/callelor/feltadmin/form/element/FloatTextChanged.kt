/*
 * Event carrying a decimal field's new value as a Double.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

data class FloatTextChanged(
    val source: List<DataSource>,
    val value: Double) : FieldChangeEvent()
