/*
 * Opens the Skogsbruksplan tunnel through the manager's initializer and returns the resulting
 * status as a TunnelModel.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.feltadmin.messages.EmptyRequest
import no.callelor.feltadmin.messages.SkogsbruksplanTunnelStatus

internal class OpenForestPlanTunnelCall(private val manager: SkogsbruksplanTunnelManager) {
    suspend fun call(): TunnelModel {
        // Failures from the remote call are not caught here and reach the caller.
        return manager.initializer.callbacks.call<EmptyRequest, SkogsbruksplanTunnelStatus>(
            "OpenSkogsbruksplanTunnel", EmptyRequest(), EmptyRequest.ADAPTER, SkogsbruksplanTunnelStatus.ADAPTER
        ).toTunnelStatus()
    }
}
