/*
 * Turns an EmptyResponse into its success flag, but throws RemoteCallException with the alert
 * message when an Error-type alert is attached; other alert types are ignored.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.feltadmin.messages.AlertType
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.rpc.RemoteCallException

@Suppress("DEPRECATION")
@Deprecated("Handle alert message instead")
internal fun unwrapOrThrow(response: EmptyResponse): Boolean {
    if (response.alert != null && response.alert.type == AlertType.Error) {
        throw RemoteCallException(response.alert.message)
    } else {
        return response.success
    }
}
