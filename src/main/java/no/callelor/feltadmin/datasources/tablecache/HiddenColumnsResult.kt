/*
 * Sealed result of a hidden-column lookup, so every subclass is known.
 */
package no.callelor.feltadmin.datasources.tablecache

sealed class HiddenColumnsResult
