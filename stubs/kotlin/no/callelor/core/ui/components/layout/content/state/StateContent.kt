/* Stand-in for the maker's UI library: a loadable state's content once loaded, progress while it loads, a failure's message. */
package no.callelor.core.ui.components.layout.content.state

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.Failure
import no.callelor.common.model.Resource
import no.callelor.common.model.Success

@Composable
fun StateContent(state: Resource<*>, content: @Composable () -> Unit) {
    when (state) {
        is Success<*> -> content()
        is Failure -> Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            Text(state.error.message ?: state.error.toString(), color = MaterialTheme.colorScheme.error)
        }
        else -> Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}

/** A loaded state's content; null while it loads or when it failed. */
val <T> Resource<T>.data: T? get() = (this as? Success<T>)?.data
