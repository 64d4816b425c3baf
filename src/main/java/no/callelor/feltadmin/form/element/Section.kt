/*
 * A titled form group with a subtitle, a section style, an optional map button that may be null,
 * and its fields.
 */
package no.callelor.feltadmin.form.element

data class Section(
    val id: String,
    val title: String,
    val subTitle: String,
    val sectionType: SectionType,
    val openMapButton: OpenMapButton?,
    val fieldList: List<FormField>
)
