/*
 * Text Input for longer free text.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

/**
 * The value passes to Input unchanged, typed ValueType.Text, and the id becomes large_input_ plus
 * id.
 */
data class LargeInput(
    private val id: String,
    override val source: List<DataSource>,
    override val enabled: Boolean,
    override val title: String,
    override val value: String,
    override val validationText: String? = null
) : Input(
    "large_input_$id",
    source, enabled, title, value, null, ValueType.Text
)
