/*
 * Passes one ViewIntent, unchanged, to the view model's intentSender from a suspend call.
 */
package no.callelor.feltadmin.intent.coroutines

import no.callelor.feltadmin.intent.coroutines.model.ViewIntent

internal class SendIntentCoroutine(private val viewModel: IntentViewModel, private val intent: ViewIntent) {
    suspend fun execute() {
        viewModel.intentSender.send(intent)
    }
}
