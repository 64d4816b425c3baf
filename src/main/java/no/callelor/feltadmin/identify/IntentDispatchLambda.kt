/*
 * Forwards one action payload to the repository's handleIntent, suspending meanwhile.
 */
package no.callelor.feltadmin.identify

import no.callelor.feltadmin.mapactions.ActionPayload

internal suspend fun runIntent(viewModel: MapViewModel, intent: ActionPayload) {
    viewModel.repository.handleIntent(intent)
}
