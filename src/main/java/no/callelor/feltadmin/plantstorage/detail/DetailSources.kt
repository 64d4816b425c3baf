/*
 * What a plant storage's detail reads and asks of the program's shared parts, and its requests as
 * the repositories' intents: the map's mode, navigation through the session, and a detail's
 * requests (navigate, open the storage in the map) and table actions.
 */
package no.callelor.feltadmin.plantstorage.detail

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.navigation.ActionTarget
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.mapfeature.OfflineSource
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.plantstorage.errors.PlantStorageViewModel
import no.callelor.feltadmin.plantstorage.model.PlantStorageAction
import no.callelor.feltadmin.plantstorage.state.MapRequest
import no.callelor.feltadmin.plantstorage.state.NavigateTo
import no.callelor.feltadmin.plantstorage.state.OpenMap
import no.callelor.feltadmin.plantstorage.state.ShowTab
import no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model.Edit
import no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model.Navigate

/** The map's mode: which jobs or storage the map shows. */
fun FeltDataSource.observe(): Flow<FeatureOperation> = mapModeFlow

fun SessionState.send(target: ActionTarget) = navigate(target)

suspend fun PlantStorageDetailRepository.onRequest(request: MapRequest) = when (request) {
    is NavigateTo -> handleIntent(Navigate(request.destination))
    is OpenMap -> handleIntent(Navigate(Map2(OfflineSource(request.jobId, request.geometries))))
    is ShowTab -> handleIntent(Edit(request.kind))
}

suspend fun PlantStorageViewModel.onAction(action: PlantStorageAction) = handleIntent(action)
