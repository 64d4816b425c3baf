/*
 * Sealed root of form events, so each `when` over its direct subclasses must cover all of them.
 */
package no.callelor.feltadmin.form.element

sealed class FormEvent
