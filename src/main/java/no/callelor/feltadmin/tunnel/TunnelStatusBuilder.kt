/*
 * Turns a TunnelModel into the TunnelStatus shown on the tunnel screen. Each visible text is read
 * from the client by resource key, and isOpen picks the open or closed wording. The caller decides
 * whether the details part is visible.
 */
package no.callelor.feltadmin.tunnel

import no.callelor.common.model.data.DataSource
import no.callelor.feltadmin.datasources.gateway.SkogsbruksplanTunnelModel as TunnelModel
import no.callelor.feltadmin.datasources.gateway.isOpen
import app.resources.ActionKeys
import resources.tunnelCloseButton
import resources.tunnelDescription
import resources.tunnelHeading
import resources.tunnelOpenAt
import resources.tunnelOpenButton
import resources.tunnelStateClosed
import resources.tunnelStateOpen

class TunnelStatusBuilder(
    private val client: DataSource,
) {
    suspend fun buildSummary(status: TunnelModel, withDetails: Boolean): TunnelStatus {
        val statusMessage: String =
            if (status.isOpen) {
                "${client.getString(ActionKeys.tunnelOpenAt)} ${status.loopbackAddress}"
            } else {
                // A closed tunnel shows its error message, which may be empty.
                status.errorMessage
            }

        return TunnelStatus(
            pingMessage = client.getString(ActionKeys.tunnelHeading),
            loopbackMessage = client.getString(ActionKeys.tunnelDescription),
            closingMessage =
                if (status.isOpen) {
                    client.getString(ActionKeys.tunnelStateOpen)
                } else {
                    client.getString(ActionKeys.tunnelStateClosed)
                },
            statusMessage = statusMessage,
            isErrorState = !status.isOpen && status.errorMessage.isNotEmpty(),
            buttonLabel =
                if (status.isOpen) {
                    client.getString(ActionKeys.tunnelCloseButton)
                } else {
                    client.getString(ActionKeys.tunnelOpenButton)
                },
            buttonEnabled = status.isOpen,
            isDetailsVisible = withDetails,
        )
    }
}
