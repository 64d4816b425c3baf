/* Stand-in for the maker's UI library: a pane that shows its content once the state has it, progress until then, and the text of an empty or failed state. */
package no.callelor.core.ui.compose.layout.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.EmptyState
import no.callelor.common.model.ErrorState

@Composable
fun Sheet(state: DetailModel<*>, content: @Composable () -> Unit) {
    Surface(Modifier.fillMaxSize()) {
        if (state is ContentState) {
            content()
        } else if (state is EmptyState || state is ErrorState) {
            Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
                Text(if (state is EmptyState) state.message else (state as ErrorState).message)
            }
        } else {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
