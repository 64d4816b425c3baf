package no.callelor.feltadmin.form.element

/**
 * Singleton plain section style that passes true, so it starts expanded like Card.
 */
data object Plain : SectionType(true)
