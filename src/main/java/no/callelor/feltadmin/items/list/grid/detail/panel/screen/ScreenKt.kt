/*
 * Renders the right-hand detail panel for a selected item. It reads the map view model's pane
 * content and the editor's state, then shows a top bar with an optional summary card for the
 * current selection. Below that, a tab bar's selected tab decides whether the item editor or the
 * counts content fills the panel. Card taps, back navigation and tab clicks all go to the map view
 * model's onAction. Grid and scroll positions start from values the view model holds and are
 * written back when the screen leaves composition, so the panel keeps its place on return.
 */
package no.callelor.feltadmin.items.list.grid.detail.panel.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import resources.Res
import resources.unsaved_changes

import no.callelor.design.compose.components.PanelContainer
import no.callelor.design.compose.components.dimens.panelSpacing
import no.callelor.design.compose.components.layout.content.StateContent
import no.callelor.design.compose.components.layout.divider.PanelDivider
import no.callelor.design.compose.components.state.collectState
import no.callelor.design.compose.components.tabs.TabBar
import no.callelor.design.compose.components.toolbar.TopBar
import no.callelor.feltadmin.editor.EditorViewModel
import no.callelor.feltadmin.items.editor.model.EditorItem
import no.callelor.feltadmin.items.editor.ui.ItemEditor
import no.callelor.feltadmin.items.list.grid.detail.counts.ui.panel.content.CountsContent
import no.callelor.feltadmin.plantstorage.detail.MapViewModel
import no.callelor.feltadmin.items.list.grid.detail.panel.model.NavigateAction
import no.callelor.feltadmin.items.list.grid.detail.panel.model.OpenItemAction
import no.callelor.feltadmin.items.list.grid.detail.panel.model.PanelState
import no.callelor.feltadmin.items.list.grid.detail.panel.model.PanelTab
import no.callelor.feltadmin.items.list.grid.detail.panel.model.PlantStorageModelAction
import no.callelor.feltadmin.shared.navigation.NavigateBack
import no.callelor.feltadmin.shared.ui.item.ItemSummaryCard

import org.jetbrains.compose.resources.painterResource

@Composable
fun ShowScreen(viewModel: MapViewModel, editor: EditorViewModel, isEnabled: Boolean) {
    // Reads the current pane content once per composition; StateContent below decides whether the
    // panel body is drawn for it.
    val rightPaneContentState = viewModel.rightPaneContent.collectState().value

    val onAction = { action: PlantStorageModelAction ->
        viewModel.onAction(action)
    }
    // The saved index, offset and scroll position only seed these states on first composition,
    // because remembered states keep their own values afterwards.
    val gridState = rememberLazyGridState(viewModel.gridIndex, viewModel.gridOffset)
    val scrollState = rememberScrollState(viewModel.scrollPosition)
    // The key is a constant string, so the effect is not restarted by recomposition and onDispose
    // runs when the screen leaves. It then stores the grid's first visible index and offset plus
    // the column scroll value, which seed the remembered states above next time.
    DisposableEffect("rememberLazyGridState") {
        onDispose {
            viewModel.saveScrollState(
                gridState.firstVisibleItemIndex,
                gridState.firstVisibleItemScrollOffset,
                scrollState.value
            )
        }
    }
    StateContent(rightPaneContentState) {
        // Assumes that any content StateContent passes to this block is a PanelState; any other
        // type throws ClassCastException.
        val panelState = rightPaneContentState.content as PanelState
        val editorState = editor.state.collectState().value
        Column {
            TopBar(
                title = editorState.title,
                isEnabled = isEnabled,
                actions = {
                    val selection = panelState.selection
                    if (selection != null) {
                        // The card appears only while something is selected; tapping it sends an
                        // OpenItemAction built from the selection's kind and id.
                        ItemSummaryCard(
                            item = selection.summary,
                            onClick = { onAction(OpenItemAction(selection.kind, selection.id)) }
                        )
                    }
                },
                onNavigateBack = { onAction(NavigateAction(NavigateBack())) }
            )
            // The gap depends on isEnabled, the same flag passed to the top bar and the container.
            Spacer(Modifier.height(panelSpacing(isEnabled)))
            PanelContainer(isEnabled) {
                // Tab clicks do not change the selection locally; each sends its item's action,
                // and the highlighted tab follows selectedTab and isSelected from the next panel
                // state.
                TabBar(panelState.tabs.selectedTab.index, Modifier.height(48.dp).fillMaxWidth()) {
                    panelState.tabs.items.forEachIndexed { _, item ->
                        Tab(
                            selected = item.isSelected,
                            onClick = { onAction(item.action) },
                            text = {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Text(item.label)
                                    // Marks the edit tab while it is not selected and the editor holds changes
                                    if (!item.isSelected && item.tab == PanelTab.EditDetail &&
                                        (editorState.item as EditorItem?)?.hasChanges == true
                                    ) {
                                        Icon(
                                            painterResource(Res.drawable.unsaved_changes),
                                            null,
                                            Modifier.padding(horizontal = 2.dp),
                                            MaterialTheme.colorScheme.error
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
                PanelDivider()
                // Only the selected tab's content is composed. The editor receives the same editor
                // view model whose state drives the title and the unsaved-changes icon, while the
                // counts content reads the map view model's countsState.
                when (panelState.tabs.selectedTab) {
                    PanelTab.EditDetail -> ItemEditor(editor, isEnabled)
                    PanelTab.Counts -> CountsContent(
                        Modifier,
                        viewModel.countsState.collectState().value,
                        viewModel
                    )
                }
            }
        }
    }
}
