/*
 * Turns an identify result into detail state and forwards navigation events to the session state.
 * identify wraps a single lookup in a cold flow that emits one ContentState per collection, and
 * handleEvent passes each NavigateTo destination to the session's navigate.
 */
package no.callelor.feltadmin.identify.form

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.map.ArcGISEvents
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.identify.form.event.IdentifyItemUseCase
import no.callelor.feltadmin.identify.form.event.IdentityEvent
import no.callelor.feltadmin.identify.form.event.MapIdentifyDetailUiModel
import no.callelor.feltadmin.identify.form.event.NavigateTo

class IdentityEventHandler(
    private val store: IdentifyItemUseCase,
    private val repository: SessionState
) {
    fun handleEvent(event: IdentityEvent) {
        when (event) {
            is NavigateTo -> repository.navigate(event.destination)
        }
    }

    fun identify(
        identityItem: ArcGISEvents.IdentifyResult.IdentityItemEvent,
    ): Flow<DetailModel<MapIdentifyDetailUiModel>> = flow {
        // The lookup runs again each time the flow is collected.
        val state = store.identify(identityItem)
        emit(ContentState(state))
    }
}
