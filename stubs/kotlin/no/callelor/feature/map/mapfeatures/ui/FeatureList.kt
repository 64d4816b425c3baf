/* Stand-in for the map library's feature list parts: a titled section of rows, and a row that can be clicked. */
package no.callelor.feature.map.mapfeatures.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FeatureSection(title: String, content: @Composable () -> Unit) = Column(Modifier.fillMaxWidth()) {
    Text(title, style = MaterialTheme.typography.labelLarge, modifier = Modifier.padding(12.dp, 8.dp))
    content()
}

/** Row [index] of its section, showing [feature]'s name. */
@Composable
fun FeatureListItem(index: Int, feature: String, onClick: () -> Unit) =
    Text(feature, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp))
