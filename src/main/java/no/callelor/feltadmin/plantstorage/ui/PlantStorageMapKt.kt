/*
 * Draws a plant storage count table inside a detail sheet and sends table events back to the map
 * view model. renderJobMap builds an action callback that forwards each action to
 * MapViewModel.onRequest. renderContent restores the saved list and scroll positions from the view
 * model before drawing the table. Clicking a job becomes a ShowJobInMap action carrying its
 * geometries. Editing a count becomes a CountsUpdateIntent carrying the row name and the new
 * value.
 */
package no.callelor.feltadmin.plantstorage.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.DetailModel
import no.callelor.common.model.map.GeometriesModel
import no.callelor.design.compose.components.sheet.detail.DetailSheet
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.core.ui.table.view.DataTable
import no.callelor.feltadmin.plantstorage.detail.MapViewModel
import no.callelor.feltadmin.plantstorage.model.CountsUpdateIntent
import no.callelor.feltadmin.plantstorage.model.PlantStorageAction
import no.callelor.feltadmin.plantstorage.model.PlantStorageCountUiModel
import no.callelor.feltadmin.plantstorage.model.ShowJobInMap

@Composable
fun renderJobMap(modifier: Modifier, state: DetailModel<PlantStorageCountUiModel>, viewModel: MapViewModel) {
    val onAction: (PlantStorageAction) -> Unit = { action -> dispatchAction(viewModel, action) }
    DetailSheet(state) {
        renderContent(viewModel, state, modifier, onAction)
    }
}

private fun dispatchAction(viewModel: MapViewModel, action: PlantStorageAction) {
    viewModel.onRequest(action)
}

@Composable
private fun renderContent(
    viewModel: MapViewModel,
    state: DetailModel<PlantStorageCountUiModel>,
    modifier: Modifier,
    onAction: (PlantStorageAction) -> Unit
) {
    val listPosition = viewModel.listPosition.value
    val scrollPosition = viewModel.scrollPosition.value
    // The saved index and offset are read only when the state is first remembered, so later
    // changes to the view model's positions do not move a list that already exists.
    val listState = rememberLazyListState(listPosition.index, listPosition.offset)
    val scrollState = rememberScrollState(scrollPosition.index)
    // No key: the effect is set up once and disposed when the content leaves composition
    DisposableEffect(null) {
        // Passes the live list and scroll states to MapDisposableEffect, whose result supplies the
        // dispose action that runs when this content leaves composition.
        MapDisposableEffect(viewModel, listState, scrollState)
    }
    val uiModel = state.data ?: return
    DataTable(
        modifier.padding(top = 16.dp),
        uiModel.tableUI,
        listState,
        scrollState,
        MaterialTheme.colorScheme.surface,
        null,
        null,
        { job, geometries -> showJobInMap(onAction, job, geometries) }
    ) { name, value ->
        updateCount(onAction, name, value)
    }
}

private fun showJobInMap(onAction: (PlantStorageAction) -> Unit, job: JobId, geometries: GeometriesModel) {
    onAction(ShowJobInMap(job, geometries))
}

private fun updateCount(onAction: (PlantStorageAction) -> Unit, name: String, value: Float) {
    onAction(CountsUpdateIntent(name, value))
}
