/*
 * Stand-in for the map library's feature info view: the page's title, each identified feature
 * (its content: the feature's form) and the page's links, which open when pressed.
 */
package no.callelor.feature.map.mapfeatures.ui.feature

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.feature.map.mapfeatures.identify.detail.model.PageRequest
import no.callelor.feature.map.mapfeatures.ui.feature.model.MapFeatureItem

@Composable
fun renderMapFeature(
    modifier: Modifier,
    metaModel: PageRequest,
    onSelectItem: (String) -> Unit,
    content: @Composable (MapFeatureItem, (String, String) -> Unit) -> Unit,
) {
    Column(modifier.padding(16.dp)) {
        Text(metaModel.title, style = MaterialTheme.typography.titleLarge)
        metaModel.items.forEach { item ->
            Text(item.type, style = MaterialTheme.typography.labelMedium)
            content(item) { _, _ -> }
        }
        metaModel.links.forEach { link -> TextButton(onClick = { onSelectItem(link) }) { Text(link) } }
    }
}
