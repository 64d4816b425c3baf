/*
 * One step of FieldValidator: the input and text that it checks, and the step's sequence number,
 * so that two steps with the same input and text still differ.
 */
package no.callelor.feltadmin.screens

internal data class ValidityCheckStep(val validity: Boolean, val text: String?, val sequence: Long)
