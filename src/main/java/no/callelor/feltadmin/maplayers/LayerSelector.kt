/*
 * Shows the map layer panel inside an animated card and turns panel callbacks into intents for the
 * view model. The view model state is collected once at the top and passed down through LayerList
 * and LayerOptions. Every user action comes back through a single emit lambda that calls dispatch.
 * Opacity changes, layer selection and the default button each map to one intent type, and the
 * default button asks to finish the right pane.
 */
package no.callelor.feltadmin.maplayers

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.common.model.DetailModel
import no.callelor.design.ui.components.Card
import no.callelor.design.ui.components.pane.detail.Sheet
import no.callelor.design.ui.components.state.StateCollector
import no.callelor.feature.map.mapfeatures.layers.LayerPanel
import no.callelor.feature.map.mapfeatures.layers.model.LayerItem
import no.callelor.feltadmin.maplayers.model.LayerSelected
import no.callelor.feltadmin.maplayers.model.MapLayerIntent
import no.callelor.feltadmin.maplayers.model.MapLayerUiModel
import no.callelor.feltadmin.maplayers.model.NavigateTo
import no.callelor.feltadmin.maplayers.model.OpacityChanged
import no.callelor.feltadmin.navigation.FinishRightPane

@Composable
fun LayerSelector(viewModel: MapLayersViewModel, visible: Boolean) {
    val layer = StateCollector.collect(viewModel.state).value
    Card.Animated(
        isVisible = visible,
        modifier = Modifier.fillMaxWidth(),
        cartesian = true,
        content = {
            LayerList(layer, { viewModel.dispatch(it) })
        }

    )
}

private fun emitOpacity(emit: (MapLayerIntent) -> Unit, layerId: String, opacity: Float) {
    emit(OpacityChanged(layerId, opacity))
}

private fun emitLayer(emit: (MapLayerIntent) -> Unit, layer: LayerItem) {
    emit(LayerSelected(layer))
}

private fun emitDefault(emit: (MapLayerIntent) -> Unit) {
    // The repository passes this NavigateTo to the session state's dispatch instead of changing
    // any layer.
    emit(NavigateTo(FinishRightPane(true)))
}

@Composable
private fun LayerList(layer: DetailModel<MapLayerUiModel>, emit: (MapLayerIntent) -> Unit) {
    Sheet.StateContent(layer,
        content = {
            LayerOptions(layer, emit)
        })
}

@Composable
private fun LayerOptions(layer: DetailModel<MapLayerUiModel>, emit: (MapLayerIntent) -> Unit) {
    // settings.mapLayerSettingUiModel is the layer group that the repository built with
    // layerSource.loadLayers.
    val settings = layer.value
    LayerPanel.Content(
        modifier = Modifier.fillMaxWidth(),
        layerGroup = settings.mapLayerSettingUiModel,
        onOpacityChanged = { id, op -> emitOpacity(emit, id, op) },
        onLayerSelected = { emitLayer(emit, it) },
        onDefaultPressed = { emitDefault(emit) },
    )
}
