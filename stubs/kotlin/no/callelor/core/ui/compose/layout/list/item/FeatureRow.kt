/* Stand-in for the maker's UI library: a card row drawn from ListRowProps, with an optional row action and trailing button. */
package no.callelor.core.ui.compose.layout.list.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.designsystem.compose.ui.components.list.row.ListRowProps
import no.callelor.designsystem.compose.ui.components.list.row.RowStyle

@Composable
fun FeatureRow(
    modifier: Modifier,
    feature: ListRowProps,
    enabled: Boolean,
    onClick: (() -> Unit)?,
    onTrailingClick: (() -> Unit)?,
) {
    val colors = if (feature.kind == RowStyle.Info) {
        CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
    } else {
        CardDefaults.cardColors()
    }
    Card(modifier.fillMaxWidth(), colors = colors) {
        Row(
            Modifier
                .fillMaxWidth()
                .then(if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            feature.primaryIcon?.let { icon ->
                Box(
                    Modifier.size(32.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(icon.name.take(1), color = MaterialTheme.colorScheme.onPrimaryContainer)
                }
            }
            Column(Modifier.weight(1f)) {
                Text(feature.title, style = MaterialTheme.typography.titleMedium)
                feature.subtitle?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            }
            feature.trailing?.let { trailing ->
                if (onTrailingClick != null) {
                    TextButton(onClick = onTrailingClick, enabled = enabled) { Text(trailing.text) }
                } else {
                    Text(trailing.text, style = MaterialTheme.typography.labelLarge)
                }
            }
        }
    }
}
