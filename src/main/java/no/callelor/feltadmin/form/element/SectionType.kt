/*
 * Sealed base for section styles, holding whether a section starts expanded.
 */
package no.callelor.feltadmin.form.element

sealed class SectionType(open val defaultExpanded: Boolean)
