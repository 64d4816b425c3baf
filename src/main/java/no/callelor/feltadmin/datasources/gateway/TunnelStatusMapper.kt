/*
 * Copies the open flag, loopback address and error message of a tunnel status message into a
 * TunnelModel.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.feltadmin.messages.SkogsbruksplanTunnelStatus
import no.callelor.feltadmin.datasources.gateway.SkogsbruksplanTunnelModel as TunnelModel

internal fun SkogsbruksplanTunnelStatus.toTunnelStatus() = TunnelModel(
    open = open_,
    loopbackAddress = loopbackAddress,
    errorMessage = errorMessage
)
