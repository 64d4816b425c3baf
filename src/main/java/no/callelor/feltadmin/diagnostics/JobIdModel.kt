/*
 * Defines the diagnostics-side job identifier as three plain string fields.
 */
package no.callelor.feltadmin.diagnostics

public data class JobId(val globalId: String, val collection: String, val subCollection: String)
