/*
 * Implements TunnelDataSource for the Skogsbruksplan tunnel by running each operation inside a
 * named ChildFeature: opening and status refresh delegate to call objects that produce a
 * TunnelModel, while disconnect sends an empty close RPC over the initializer's shared client.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.feature.ChildFeature
import no.callelor.feltadmin.messages.EmptyRequest
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.datasources.gateway.SkogsbruksplanTunnelModel as TunnelModel

/******************************************************************************
 *
 *  Golang data source for the Skogsbruksplan tunnel.
 *
 ******************************************************************************/

class SkogsbruksplanTunnelManager (
    internal val initializer: GoInitializer
) : TunnelDataSource {

    override suspend fun fetchTunnel(): TunnelModel {
        return ChildFeature.run("OpenSkogsbruksplanTunnel") {
            OpenForestPlanTunnelCall(this).call()
        }
    }

    override suspend fun disconnect() {
        ChildFeature.run("CloseSkogsbruksplanTunnel") {
            // Closing needs no call object, unlike fetch and refresh: it is one RPC with an empty
            // request and an empty response, made directly on the shared client.
            initializer.callbacks.invokeRpc(
                "CloseSkogsbruksplanTunnel",
                EmptyRequest(),
                EmptyRequest.ADAPTER,
                EmptyResponse.ADAPTER
            )
        }
    }

    override suspend fun refreshTunnel(): TunnelModel =
        ChildFeature.run("GetSkogsbruksplanTunnelStatus") {
            ForestPlanTunnelStatusCall(this).call()
        }

    companion object {
        private val moduleId = GoInitializer.moduleId
    }
}
