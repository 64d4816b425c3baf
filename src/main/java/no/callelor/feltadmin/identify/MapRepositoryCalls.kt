/*
 * The calls that MapViewModel and MapRepository make under names their classes lack: the view
 * model's state and events, the repository's entry points (dispatchIntent, initialLoad,
 * mapFeatureRefresh, as its lambdas InitialLoadLambda/IntentDispatchLambda/MapFeatureRefreshJob
 * name them), and the session and message calls (pushIt, setSaved, showMessage).
 */
package no.callelor.feltadmin.identify

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.navigation.ActionTarget
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.mapactions.ActionPayload
import no.callelor.feltadmin.navigation.FinishRightPane

/** The map screen's state: its model, loading until the first one. */
val MapViewModel.state get() = observeStarSystem()

/** The events for the map view. */
val MapViewModel.events get() = arcGisEvents

suspend fun MapRepository.dispatchIntent(intent: ActionPayload) = handleIntent(intent)

/** Follows the map's identify clicks, the contexts asked for and the library's identify results for as long as the view model lives. */
suspend fun MapRepository.initialLoad() = coroutineScope {
    launch { collectMapEvents() }
    launch { collectMapContexts() }
    collectIdentifyResults()
}

/** Ends the map session when the map screen goes. */
suspend fun MapRepository.mapFeatureRefresh() = closeMap()

fun SessionState.pushIt(target: ActionTarget) = navigate(target)

/** A map section was saved: the right pane (the map) closes back to the job. */
fun SessionState.setSaved(saved: Boolean) {
    if (saved) navigate(FinishRightPane(true))
}

fun DeviceInfo.showMessage(text: String) = showInfo(text)
