/*
 * Queries the current Skogsbruksplan tunnel status through the manager's initializer and returns
 * it as a TunnelModel.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.feltadmin.messages.EmptyRequest
import no.callelor.feltadmin.messages.SkogsbruksplanTunnelStatus
import no.callelor.feltadmin.datasources.gateway.SkogsbruksplanTunnelModel as TunnelModel

internal class ForestPlanTunnelStatusCall(private val manager: SkogsbruksplanTunnelManager) {
    suspend fun call(): TunnelModel {
        // Only the remote method name differs from OpenForestPlanTunnelCall.
        return manager.initializer.callbacks.invokeRpc<SkogsbruksplanTunnelStatus, EmptyRequest>(
            "GetSkogsbruksplanTunnelStatus", EmptyRequest(), EmptyRequest.ADAPTER, SkogsbruksplanTunnelStatus.ADAPTER
        ).toTunnelStatus()
    }
}
