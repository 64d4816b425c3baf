/* Stand-in for the design system's sheet: its content by state (the content once there is data, else a spinner or the error's text). */
package no.callelor.design.ui.components.pane.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.DetailModel
import no.callelor.common.model.ErrorState

object Sheet {
    @Composable
    fun StateContent(state: DetailModel<*>, content: @Composable () -> Unit) = when {
        state.data != null -> content()
        state is ErrorState -> Text(state.message, Modifier.padding(12.dp))
        else -> CircularProgressIndicator(Modifier.padding(12.dp))
    }
}
