/* Stand-in for the maker's UI library: a list's vertical scrollbar, on the desktop scrollbar. */
package no.callelor.core.ui.compose.scrollbar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun VerticalScrollbar(modifier: Modifier, state: LazyListState) =
    androidx.compose.foundation.VerticalScrollbar(rememberScrollbarAdapter(state), modifier)
