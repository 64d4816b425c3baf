/*
 * Wraps a Double as a numeric Input, giving the parent its text form.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

/**
 * The id becomes float_input_ plus id; for example, 2.5 reaches Input as the string 2.5.
 */
data class FloatInput(
    private val id: String,
    override val source: List<DataSource>,
    override val enabled: Boolean,
    override val title: String,
    private val valueFloat: Double,
    override val validationText: String? = null
) : Input(
    "float_input_$id",
    source, enabled, title, valueFloat.toString(), null, ValueType.Number
)
