/*
 * Renders the plant storage editor from the map view model's state: a header, an optional message,
 * a search row with filter and action dropdowns, and the storage list. The content comes from the
 * PlantStoragesUiModel in that state, and the screen never changes it directly. Every click, text
 * edit and amount change is wrapped in an event and sent back through the view model's onEvent.
 * The view model also holds the list and scroll positions, which are read when the list is first
 * composed and written back when it leaves the composition.
 */
package no.callelor.feltadmin.ui.storage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import no.callelor.core.ui.components.ContentCard
import no.callelor.core.ui.components.header.ScreenHeader
import no.callelor.core.ui.components.layout.content.state.StateContent
import no.callelor.core.ui.components.spacing.contentPadding
import no.callelor.core.ui.components.state.collectState
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.actions.item.ActionItem
import no.callelor.feltadmin.shared.components.list.view.PlantStorageList
import no.callelor.feltadmin.core.ui.search.SearchField
import no.callelor.feltadmin.navigation.PlantStoragesDetail
import no.callelor.feltadmin.ui.features.common.components.dropdown.panel.expandable.DropdownPanel
import no.callelor.feltadmin.map.viewmodel.MapViewModel
import no.callelor.feltadmin.map.viewmodel.listPosition
import no.callelor.feltadmin.map.viewmodel.onEvent
import no.callelor.feltadmin.map.viewmodel.saveScrollPositions
import no.callelor.feltadmin.map.viewmodel.scrollPosition
import no.callelor.feltadmin.map.viewmodel.state
import no.callelor.core.ui.components.layout.content.state.data
import no.callelor.feltadmin.ui.features.silviculture.storage.model.AmountChanged
import no.callelor.feltadmin.map.viewmodel.items.NavigateTo
import no.callelor.feltadmin.ui.features.silviculture.storage.model.PlantStorageEvent
import no.callelor.feltadmin.map.viewmodel.items.PlantStoragesUiModel
import no.callelor.feltadmin.ui.features.silviculture.storage.model.SearchChanged
import no.callelor.feltadmin.map.viewmodel.items.ShowJobInMap
import no.callelor.feltadmin.ui.features.silviculture.storage.model.StorageClicked
import no.callelor.feltadmin.ui.features.silviculture.storage.model.TextChanged

/**
 * isSmallScreen is passed to every child (header, card, search field, dropdown panels and their
 * items), so they all switch to the compact layout together.
 */
@Composable
fun showEditor(mapViewModel: MapViewModel, isSmallScreen: Boolean) {
    val uiState = collectState(mapViewModel.state).value
    // This is the only path from the UI back to the view model, so a new interaction only needs a
    // new PlantStorageEvent.
    val onEvent: (PlantStorageEvent) -> Unit = { event -> mapViewModel.onEvent(event) }

    StateContent(uiState) {
        // The cast requires the state's data to be a PlantStoragesUiModel; any other type throws a
        // ClassCastException here.
        val uiModel = uiState.data as PlantStoragesUiModel
        Column {
            // A back action appears only when the header carries a backEvent; a null onBack is
            // passed otherwise.
            ScreenHeader(
                title = uiModel.toolbar.title,
                isSmallScreen = isSmallScreen,
                showDivider = true,
                onBack = if (uiModel.toolbar.backEvent != null) {
                    { onEvent(uiModel.toolbar.backEvent) }
                } else {
                    null
                },
            )
            ContentCard(isSmallScreen, Modifier.padding(contentPadding(isSmallScreen))) {
                // The message line is left out entirely when message is null, so the row below
                // moves up.
                if (uiModel.helpMessage != null) {
                    Text(
                        text = uiModel.helpMessage,
                        modifier = Modifier.padding(top = 8.dp, bottom = 4.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // The row keeps a fixed 88 dp height whether or not the search field is shown, so
                // the list below stays at the same offset.
                Row(
                    modifier = Modifier.height(88.dp).padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (uiModel.search.isVisible) {
                        // The field's maximum width depends on the screen size
                        val paddedModifier = Modifier.padding(bottom = 4.dp)
                        // The result has a 270 dp width cap on a small screen and a 400 dp cap
                        // otherwise, never both.
                        val smallScreenModifier = paddedModifier.then(
                            if (isSmallScreen) Modifier.sizeIn(maxWidth = 270.dp) else Modifier
                        )
                        val fieldModifier = smallScreenModifier.then(
                            if (!isSmallScreen) Modifier.sizeIn(maxWidth = 400.dp) else Modifier
                        )
                        // The filter dropdown sits inside the field as trailing content; picking
                        // an option closes the panel first by setting expanded to false, then
                        // sends the option's event.
                        SearchField(
                            fieldModifier,
                            uiModel.search.text,
                            uiModel.search.label,
                            isSmallScreen,
                            uiModel.search.isVisible,
                            trailingContent = {
                                val expanded = remember { mutableStateOf(false) }
                                DropdownPanel(Modifier, isSmallScreen, true, expanded) { small ->
                                    uiModel.filterButtons.forEach { option ->
                                        ActionItem(
                                            item = option.item,
                                            isSmallScreen = small,
                                            onClick = {
                                                expanded.value = false
                                                onEvent(option.event)
                                            },
                                        )
                                    }
                                }
                            },
                            onValueChange = { text -> onEvent(SearchChanged(text)) },
                        )
                    }
                    // fillMaxWidth gives the Box the rest of the row, so the alignment below can
                    // push the action panel to the far end.
                    Box(Modifier.fillMaxWidth()) {
                        // This expanded flag belongs to the action panel alone, so opening it does
                        // not open the filter panel.
                        val expanded = remember { mutableStateOf(false) }
                        // With the search field shown, the actions sit at the end of the row;
                        // without it, they move to the start.
                        DropdownPanel(
                            Modifier.align(
                                if (uiModel.search.isVisible) Alignment.CenterEnd else Alignment.CenterStart
                            ),
                            isSmallScreen,
                            expanded = expanded,
                        ) { small ->
                            uiModel.topButtons.forEach { option ->
                                ActionItem(
                                    item = option.item,
                                    isSmallScreen = small,
                                    onClick = {
                                        expanded.value = false
                                        onEvent(option.event)
                                    },
                                )
                            }
                        }
                    }
                }

                // Restore the list and scroll positions kept by the view model and store them again when leaving
                val listPosition = mapViewModel.listPosition.value
                // These values are read on every recomposition, but they only take effect on the
                // first one below.
                val scrollPosition = mapViewModel.scrollPosition.value
                // rememberLazyListState uses the index and offset only when it first creates the
                // state, so later changes in the view model do not move the list.
                val listState = rememberLazyListState(listPosition.index, listPosition.offset)
                val scrollState = rememberScrollState(scrollPosition.index)
                // A null key means the effect starts once and is not restarted on recomposition,
                // so onDispose runs only when this content leaves the composition.
                DisposableEffect(null) {
                    onDispose {
                        // Both states are stored together, so the next time this content is
                        // composed it starts from where the user left the list.
                        mapViewModel.saveScrollPositions(listState, scrollState)
                    }
                }

                Box {
                    // Each list callback becomes one event. Details open as a PlantStoragesDetail
                    // of type SilviCulturePlantStorages with the job's geometries. Text edits are
                    // keyed by row index and amount edits by item id.
                    PlantStorageList(
                        Modifier,
                        uiModel.tableUI,
                        listState,
                        scrollState,
                        onItemClick = { item -> onEvent(StorageClicked(item)) },
                        onOpenDetails = { jobId, geometries ->
                            onEvent(
                                NavigateTo(
                                    PlantStoragesDetail(jobId, StorageType.SilviCulturePlantStorages, geometries)
                                )
                            )
                        },
                        onShowInMap = { jobId, geometries -> onEvent(ShowJobInMap(jobId, geometries)) },
                        onTextChange = { index, text -> onEvent(TextChanged(index, text)) },
                        onAmountChange = { id, amount -> onEvent(AmountChanged(id, amount)) },
                    )
                }
            }
        }
    }
}
