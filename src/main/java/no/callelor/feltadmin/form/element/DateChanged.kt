/*
 * Date change event that holds the chosen date as a Long of milliseconds.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

data class DateChanged(
    val source: List<DataSource>,
    val dateMillis: Long,
) : FieldChangeEvent()
