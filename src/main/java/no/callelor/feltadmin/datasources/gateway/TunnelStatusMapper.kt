/*
 * Copies the open flag, loopback address and error message of a tunnel status message into a
 * TunnelModel.
 */
package no.callelor.feltadmin.datasources.gateway

import no.callelor.feltadmin.messages.SkogsbruksplanTunnelStatus

internal fun SkogsbruksplanTunnelStatus.toTunnelStatus() = TunnelModel(
    open = open,
    loopbackAddress = loopbackAddress,
    errorMessage = errorMessage
)
