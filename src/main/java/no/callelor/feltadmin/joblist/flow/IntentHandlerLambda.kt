/*
 * Forwards each message passed to it to the owner's intent handler.
 */
package no.callelor.feltadmin.joblist.flow

import no.callelor.feltadmin.jobs.ui.model.IntentMessage
import no.callelor.feltadmin.joblist.flow.model.JobListIntent

internal class IntentHandlerLambda(private val owner: ActionViewModel) : suspend (IntentMessage) -> Unit {
    override suspend fun invoke(message: IntentMessage) {
        // Any message that is not a JobListIntent fails this cast.
        owner.intentHandler.handleIntent(message as JobListIntent)
    }
}
