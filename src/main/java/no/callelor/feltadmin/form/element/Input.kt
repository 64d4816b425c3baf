/*
 * Sealed base that gives text and number fields a title, value, validation text and value type.
 */
package no.callelor.feltadmin.form.element

import no.callelor.feltadmin.messages.DataSource

/**
 * Only id, source and enabled go on to FormField; subclasses set type.
 */
sealed class Input(
    private val id: String,
    open val source: List<DataSource>,
    open val enabled: Boolean,
    open val title: String?,
    open val value: String?,
    open val validationText: String?,
    val type: ValueType
) : FormField(id, source, enabled)
