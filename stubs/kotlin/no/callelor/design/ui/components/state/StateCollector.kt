/* Stand-in for the design system's state collector: a state flow's latest value as Compose state. */
package no.callelor.design.ui.components.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

object StateCollector {
    @Composable
    fun <T> collect(flow: StateFlow<T>): State<T> = flow.collectAsState()
}
