/*
 * Titled section marker built as a disabled FormField with no sources.
 */
package no.callelor.feltadmin.form.element

data class SubSection(private val id: String, val title: String) :
    FormField("sub_section_$id", emptyList(), false)
