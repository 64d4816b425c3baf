/* Stand-in for the maker's design system: a state flow read as Compose state. */
package no.callelor.design.ui.components.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

@Composable
fun <T> StateFlow<T>.observeAsState(): State<T> = collectAsState()
