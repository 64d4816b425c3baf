/*
 * Passes one ForwardIntent, unchanged, to the view model's forwardSender from a suspend call.
 */
package no.callelor.feltadmin.intent.coroutines

import no.callelor.feltadmin.intent.forward.handler.model.ForwardIntent

internal class ForwardIntentCoroutine(private val viewModel: IntentViewModel, private val intent: ForwardIntent) {
    suspend fun execute() {
        viewModel.forwardSender.send(intent)
    }
}
