/*
 * Event carrying the new text of a large text field for its data sources.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

data class LargeTextChanged(
    val source: List<DataSource>,
    val value: String) : FieldChangeEvent()
