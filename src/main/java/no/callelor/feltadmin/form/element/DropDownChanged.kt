/*
 * Event that reports the string value picked in a drop-down for its data sources.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

data class DropDownChanged(
    val source: List<DataSource>,
    val value: String) : FieldChangeEvent()
