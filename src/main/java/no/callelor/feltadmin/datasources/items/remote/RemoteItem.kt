/*
 * One item that can be picked: the name shown and the value that the pick sends.
 */
package no.callelor.feltadmin.datasources.items.remote

data class RemoteItem(val name: String, val value: String)
