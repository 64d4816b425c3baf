/* Stand-in for the design system's state helper: a state flow read as Compose state. */
package no.callelor.design.system.components.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

@Composable
fun <T> StateFlow<T>.collectState(): State<T> = collectAsState()
