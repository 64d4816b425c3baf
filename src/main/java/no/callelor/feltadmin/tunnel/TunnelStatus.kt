/*
 * The tunnel card's model: TunnelStatusBuilder fills it from a TunnelModel, and the screen's
 * AlertCard reads it. The card shows the heading, the tunnel's state with its message (an error,
 * an open tunnel as success, a closed one as info) and the button that switches the tunnel, which
 * is disabled with a spinner beside it while a switch runs.
 */
package no.callelor.feltadmin.tunnel

class TunnelStatus(
    pingMessage: String,
    loopbackMessage: String,
    closingMessage: String,
    val statusMessage: String,
    isErrorState: Boolean,
    buttonLabel: String,
    buttonEnabled: Boolean,
    isDetailsVisible: Boolean,
) {
    /** The heading; the description (loopbackMessage) is not shown on the card. */
    val title: String = pingMessage
    val statusTitle: String = closingMessage
    val hasError: Boolean = isErrorState
    val buttonText: String = buttonLabel

    /** The tunnel is open. */
    val isSuccess: Boolean = buttonEnabled

    /** A switch is running: the card shows the model from before it. */
    val isLoading: Boolean = isDetailsVisible
}
