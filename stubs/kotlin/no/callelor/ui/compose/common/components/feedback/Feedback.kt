/*
 * Stand-in for the maker's UI library: a container that shows its content once the state has it
 * (with a refresh button), progress while it loads, and a failure's message with a try-again
 * button, both of which call onInteraction; and a message sheet coloured by its kind.
 */
package no.callelor.ui.compose.common.components.feedback

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.ui.compose.common.util.UiState

enum class SheetType { Info, Success, Error }

data class SheetMessage(val title: String, val message: String, val type: SheetType)

@Composable
fun Sheet(message: SheetMessage) {
    val colors = MaterialTheme.colorScheme
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = when (message.type) {
            SheetType.Info -> colors.surfaceVariant
            SheetType.Success -> colors.primaryContainer
            SheetType.Error -> colors.errorContainer
        },
    ) {
        Column(Modifier.padding(12.dp)) {
            Text(message.title, style = MaterialTheme.typography.titleSmall)
            if (message.message.isNotEmpty()) Text(message.message)
        }
    }
}

@Composable
fun StateContainer(
    model: UiState<*>,
    modifier: Modifier = Modifier,
    onInteraction: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        when (val state = model.model) {
            is ContentState -> Row(verticalAlignment = Alignment.Top) {
                Box(Modifier.weight(1f)) { content() }
                IconButton(onInteraction) { Icon(Icons.Default.Refresh, contentDescription = "Oppdater") }
            }
            is ErrorState -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(state.errorMessage ?: "Noe gikk galt.", color = MaterialTheme.colorScheme.error)
                if (state.canRetry) TextButton(onInteraction) { Text("Prøv igjen") }
            }
            else -> CircularProgressIndicator()
        }
    }
}
