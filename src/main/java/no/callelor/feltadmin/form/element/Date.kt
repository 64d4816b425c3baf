/*
 * Date form field holding its text as an Input, keyed "date_input_" plus id.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

data class Date(
        private val id: String,
        val source: List<DataSource>,
        val enabled: Boolean,
        val dateText: Input
) : FormField("date_input_$id", source, enabled)
