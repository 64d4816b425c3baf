/*
 * Holds label text and a hint flag as a disabled field with no sources.
 */
package no.callelor.feltadmin.form.element

data class Label(
    private val id: String,
    val labelText: String,
    val hint: Boolean
) : FormField("label_$id", emptyList(), false)
