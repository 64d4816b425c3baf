/*
 * Stand-in for the maker's UI library: shows a screen's content once its state has loaded,
 * progress while it loads, and the error's message when loading failed.
 */
package no.callelor.shared.ui.compose.screen.view.state

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.callelor.common.model.Failure
import no.callelor.common.model.Resource
import no.callelor.common.model.Success

@Composable
fun <T> StateContainer(state: Resource<T>, content: @Composable (T) -> Unit) {
    when (state) {
        is Success -> content(state.data)
        is Failure -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(state.error.message ?: state.error.toString(), color = MaterialTheme.colorScheme.error)
        }
        else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
