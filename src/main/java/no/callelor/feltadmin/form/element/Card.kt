/*
 * Singleton card section style that always passes true, so it starts expanded.
 */
package no.callelor.feltadmin.form.element

data object Card : SectionType(true)
