/*
 * Wraps an optional Long as a numeric Input.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

/**
 * A null valueInt becomes an empty string, so 42 gives "42" and null gives "". The id becomes
 * integer_input_ plus id.
 */
data class IntegerInput(
    private val id: String,
    override val source: List<DataSource>,
    override val enabled: Boolean,
    override val title: String,
    private val valueInt: Long?,
    override val validationText: String? = null
) : Input(
    "integer_input_$id",
    source, enabled, title, valueInt?.toString() ?: "", null, ValueType.Number
)
