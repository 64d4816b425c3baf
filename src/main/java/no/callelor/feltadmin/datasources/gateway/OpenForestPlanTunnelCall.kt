/*
 * Opens the Skogsbruksplan tunnel through the manager's initializer and returns the resulting
 * status as a TunnelModel.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.feltadmin.messages.EmptyRequest
import no.callelor.feltadmin.messages.SkogsbruksplanTunnelStatus
import no.callelor.feltadmin.datasources.gateway.SkogsbruksplanTunnelModel as TunnelModel

internal class OpenForestPlanTunnelCall(private val manager: SkogsbruksplanTunnelManager) {
    suspend fun call(): TunnelModel {
        // Failures from the remote call are not caught here and reach the caller.
        return manager.initializer.callbacks.invokeRpc<SkogsbruksplanTunnelStatus, EmptyRequest>(
            "OpenSkogsbruksplanTunnel", EmptyRequest(), EmptyRequest.ADAPTER, SkogsbruksplanTunnelStatus.ADAPTER
        ).toTunnelStatus()
    }
}
