/*
 * Card section style that takes its starting expansion from defaultExpanded and has an
 * alternative-color flag.
 */
package no.callelor.feltadmin.form.element

data class CollapsableCard(
    override val defaultExpanded: Boolean,
    val alternativeCardColor: Boolean
) : SectionType(defaultExpanded)
