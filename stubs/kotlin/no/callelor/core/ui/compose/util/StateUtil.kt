/* Stand-in for the maker's UI library: a state flow read as Compose state, and a list's scroll-edge modifier. */
package no.callelor.core.ui.compose.util

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow

@Composable
fun <T> StateFlow<T>.collectState(): State<T> = collectAsState()

/** The library marks the scrolled-off edges of the list; the stand-in leaves the list as it is. */
fun Modifier.scrollEdges(state: LazyListState): Modifier = this
