/*
 * Form field offering boolean choices with a title and optional validation text, keyed
 * "boolean_input_" plus id.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

data class BooleanInput(
        private val id: String,
        val source: List<DataSource>,
        val enabled: Boolean,
        val title: String,
        val booleanItems: List<BooleanItem>,
        val validationText: String?
) : FormField("boolean_input_$id", source, enabled)
