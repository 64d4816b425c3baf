/*
 * Shows a name and value pair as a disabled field, with a label_ id prefix.
 */
package no.callelor.feltadmin.form.element

/**
 * fillWidthForFlowRow is passed on to FormField.
 */
data class NameValueInfo(
    private val id: String,
    val name: String,
    val value: String,
    val type: NameValueType,
    override val fillWidthForFlowRow: Boolean,
) : FormField("label_$id", emptyList(), false, true, fillWidthForFlowRow)
