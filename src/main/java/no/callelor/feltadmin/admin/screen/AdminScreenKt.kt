/*
 * Wraps the caller's content in a box with a search dropdown menu anchored to it; whether the menu
 * is open is held in the caller's MutableState. The menu shows an ItemGroup observed from the
 * repository for the given mode. Typing in the search bar launches repository.loadItems, and the
 * results come back through the observed flow. Closing through the close button or a dismiss
 * request launches repository.clear and sets the state to false. Results are listed with a
 * scrollbar, and each result receives onSelect.
 */
package no.callelor.feltadmin.admin.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.ConnectionConfig
import no.callelor.design.compose.components.menu.DropdownStyle
import no.callelor.design.compose.components.resource.view.ResourceContent
import no.callelor.core.ui.compose.scrollbar.VerticalScrollbar as ListScrollbar
import no.callelor.core.ui.compose.util.collectState
import no.callelor.core.ui.compose.util.scrollEdges as listScrolling
import no.callelor.feltadmin.common.ui.search.SearchBar
import no.callelor.feltadmin.messages.SearchMode
import no.callelor.feltadmin.search.repository.SearchDropDownRepository
import no.callelor.feltadmin.search.state.ItemGroup
import no.callelor.feltadmin.search.state.OrgSearchItem

@Suppress("FunctionName", "FunctionNaming")
@Composable
fun AdminContent(
    modifier: Modifier = Modifier,
    state: MutableState<Boolean>,
    mode: SearchMode,
    repository: SearchDropDownRepository,
    onSelect: (lat: String, lon: String) -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // This scope belongs to the composition, so the clear and the loadItems calls are cancelled
    // when AdminContent leaves it.
    val scope = rememberCoroutineScope()

    Box(modifier) {
        content()

        // Clears the repository and hides the menu.
        val onClick = {
            scope.launch {
                // The clear runs in its own coroutine, so the menu is hidden at once without
                // waiting for the clear to finish.
                repository.clear()
            }
            state.value = false
        }

        DropdownMenu(
            expanded = state.value,
            onDismissRequest = { onClick() },
            modifier = DropdownStyle.menuModifier(Modifier)
        ) {
            // remember has no keys, so while this content stays composed a later change of mode or
            // repository does not rebuild the flow. Eagerly starts collecting in menuScope right
            // away, which is cancelled when the menu closes, and ConnectionConfig() is the value
            // seen until the repository first emits.
            val menuScope = rememberCoroutineScope()
            val results = remember {
                repository.observeItems(mode)
                    .stateIn(menuScope, SharingStarted.Eagerly, ConnectionConfig())
            }
            // Reading the collected state makes this content recompose on every emission.
            val resource = results.collectState().value

            Box(Modifier.width(360.dp).height(500.dp)) {
                ResourceContent(resource) {
                    // The cast requires the loaded data to be an ItemGroup; any other type throws
                    // here.
                    val group = resource.data as ItemGroup
                    Column(Modifier.fillMaxSize()) {
                        Row(
                            Modifier.fillMaxWidth().height(40.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            IconButton(onClick = { onClick() }) {
                                Icon(Icons.Default.Close, contentDescription = null)
                            }
                            Text(
                                text = group.title,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.labelLarge
                            )
                        }

                        // Every change launches its own loadItems coroutine, and earlier launches
                        // are not cancelled.
                        SearchBar(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            title = "",
                            placeholder = group.query.text,
                            enabled = true,
                            singleLine = true,
                            onValueChange = { query ->
                                scope.launch { repository.loadItems(query) }
                            }
                        )

                        // The close handler is passed down together with onSelect, so list items
                        // can also hide the menu and clear the repository.
                        ItemGroupList(group, onSelect, onClick)
                    }
                }
            }
        }
    }
}

/**
 * Renders the group's items through ResourceContent as a scrollable list.
 */
@Composable
private fun ItemGroupList(
    group: ItemGroup, onSelect: (String, String) -> Unit, onClick: () -> Unit
) {
    ResourceContent(group.items) {
        Box {
            val listState = rememberLazyListState()
            // The elements are untyped, so each one reaches SearchResultItem as it is, without a
            // cast.
            val list = group.items.data as List<*>
            val rows = list.filterIsInstance<OrgSearchItem>()

            LazyColumn(
                modifier = Modifier.listScrolling(listState),
                state = listState
            ) {
                items(rows.size) { index ->
                    OrgSearchResultsContent(rows, list, onSelect, onClick)(this, index)
                }
            }

            // The scrollbar shares listState with the LazyColumn, so it follows the list's
            // position; it is aligned to the right edge of the Box, over the list.
            ListScrollbar(Modifier.align(Alignment.CenterEnd).fillMaxHeight(), listState)
        }
    }
}
