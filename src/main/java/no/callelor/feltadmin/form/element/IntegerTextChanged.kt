/*
 * Event carrying an integer field's new value as a Long.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

data class IntegerTextChanged(
    val source: List<DataSource>,
    val value: Long) : FieldChangeEvent()
