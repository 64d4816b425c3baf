/*
 * unwrapOrThrow read on the response itself, as the delete calls of GoAdminSettingImpl use it.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.feltadmin.messages.EmptyResponse

internal fun EmptyResponse.unwrapOrThrow(): Boolean = unwrap(this)

@Suppress("DEPRECATION")
private fun unwrap(response: EmptyResponse): Boolean = unwrapOrThrow(response)
