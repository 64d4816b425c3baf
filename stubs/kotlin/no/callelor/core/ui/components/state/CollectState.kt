/* Stand-in for the maker's UI library: a state flow read as Compose state. */
package no.callelor.core.ui.components.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

@Composable
fun <T> collectState(flow: StateFlow<T>): State<T> = flow.collectAsState()
