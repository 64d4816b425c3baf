/* Stand-in for the maker's loading screen state: still loading (ConnectionConfig). */
package no.callelor.common.model

fun LoadingState(): DetailModel<Nothing> = ConnectionConfig()
