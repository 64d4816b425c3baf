/* Stand-in for the maker's UI library: a pane that shows its content once the state has it, and progress until then. */
package no.callelor.core.ui.compose.layout.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel

@Composable
fun Sheet(state: DetailModel<*>, content: @Composable () -> Unit) {
    Surface(Modifier.fillMaxSize()) {
        if (state is ContentState) {
            content()
        } else {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
