/* Stand-in for the map library's layer panel: the base layers to choose one of, each layer's opacity, and a button back to the map. */
package no.callelor.feature.map.mapfeatures.layers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.feature.map.mapfeatures.layers.model.LayerItem
import no.callelor.feature.map.mapfeatures.layers.model.MapLayerSettingUiModel

object LayerPanel {
    @Composable
    fun Content(
        modifier: Modifier,
        layerGroup: MapLayerSettingUiModel,
        onOpacityChanged: (String, Float) -> Unit,
        onLayerSelected: (LayerItem) -> Unit,
        onDefaultPressed: () -> Unit,
    ) = Column(modifier.padding(12.dp)) {
        layerGroup.baseLayers.forEach { layer ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(layer.selected, { onLayerSelected(layer) })
                Text(layer.title)
            }
            if (layer.selected) Slider(layer.opacity, { onOpacityChanged(layer.id, it) })
        }
        layerGroup.layers.forEach { layer ->
            Text(layer.title)
            Slider(layer.opacity, { onOpacityChanged(layer.id, it) })
        }
        TextButton(onClick = onDefaultPressed) { Text("OK") }
    }
}
