/*
 * Stand-in for the maker's UI library: a screen state read as Compose state, for a StateContainer,
 * and the scrollbar modifier of a scrolling column.
 */
package no.callelor.ui.compose.common.util

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel

/** The screen state; data is its content, read where StateContainer shows the content. */
class UiState<out T>(val model: DetailModel<T>) {
    val data: T get() = (model as ContentState<T>).data
}

@Composable
fun <T> StateFlow<DetailModel<T>>.collectAsUiState(): State<UiState<T>> {
    val model by collectAsState()
    return remember(this) { derivedStateOf { UiState(model) } }
}

/** The library draws a scrollbar beside the column; the stand-in leaves the column as it is. */
fun Modifier.verticalScrollbar(state: ScrollState): Modifier = this
