/*
 * Forwards an optional admin message's text to the toast sink method matching its level, so
 * callers can pass any result without checking it first.
 */
package no.callelor.feltadmin.notify

import no.callelor.common.model.toast.ToastSink
import no.callelor.feltadmin.messages.AdminMessage
import no.callelor.feltadmin.messages.MessageLevel

class MessagePresenter(
    private val sink: ToastSink,
) {

    fun present(message: AdminMessage?) {
        if (message == null) return

        when (message.level) {
            MessageLevel.Info -> sink.showInfo(message.text)
            MessageLevel.Caution -> sink.showCaution(message.text)
            MessageLevel.Error -> sink.showError(message.text)
            // A message with no level is dropped silently.
            null -> Unit
        }
    }
}
