/*
 * Text Input that passes its validationText on to the parent.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

/**
 * disabledInput defaults to false and stays in this class only. The id becomes short_input_ plus
 * id.
 */
data class ShortInput(
    private val id: String,
    override val source: List<DataSource>,
    override val enabled: Boolean,
    override val title: String,
    override val value: String,
    override val validationText: String? = null,
    val disabledInput: Boolean = false
) : Input(
    "short_input_$id",
    source, enabled, title, value, validationText, ValueType.Text
)
