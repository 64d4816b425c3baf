/*
 * Sealed root of bottom-menu results, extended here by MenuBar and Message.
 */
package no.callelor.feltadmin.mapactions

sealed class ActionOutcome
