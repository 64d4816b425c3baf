/*
 * Sealed root of the entries held in the topButtons and filterButtons lists.
 */
package no.callelor.feltadmin.report.builder

sealed class ExportIntent
