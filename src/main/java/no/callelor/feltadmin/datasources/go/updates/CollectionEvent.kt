/*
 * Sealed base type for collection events; CollectionUpdate extends it.
 */
package no.callelor.feltadmin.datasources.go.updates

sealed class CollectionEvent
