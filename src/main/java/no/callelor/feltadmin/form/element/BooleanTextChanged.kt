/*
 * Event carrying a field's new true/false value, addressed by its data sources.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

data class BooleanTextChanged(
    val source: List<DataSource>,
    val value: Boolean
) : FieldChangeEvent()
