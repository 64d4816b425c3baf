/*
 * Form button keyed "button_<id>_<value>"; FormField receives an empty source list and false,
 * regardless of source here.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

data class Button (
        val id: String,
        val value: String,
        val title: String,
        val type: FieldType,
        val source: List<DataSource>,
        val confirmText: String?
) : FormField("button_${id}_$value", emptyList(), false)
