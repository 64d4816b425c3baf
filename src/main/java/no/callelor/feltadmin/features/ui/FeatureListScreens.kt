/*
 * Renders a store's feature group in a side panel as a scrolling list of entry cards. Each card is
 * followed by its child rows when the entry's id is in a per-group set of expanded ids, and a
 * button toolbar lies over the list's bottom. Cards, toolbar buttons and the panel's close all
 * send actions through one onAction callback. A FeatureSelectAction is held in local state to show
 * a confirmation dialog, and confirming sends its wrapped action back through the same callback.
 * All other actions go to store.dispatch, and the list redraws from the store's state flow.
 */
package no.callelor.feltadmin.features.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import no.callelor.common.model.ErrorInfo
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.common.Layer
import no.callelor.feltadmin.common.messages.DefaultMessage
import no.callelor.feltadmin.common.ui.buttons.ToolbarButton
import no.callelor.feltadmin.screens.features.FeatureListStore
import no.callelor.feltadmin.screens.features.model.FeatureAction
import no.callelor.feltadmin.screens.features.model.FeatureErrorAction
import no.callelor.feltadmin.screens.features.model.FeatureGroup
import no.callelor.feltadmin.screens.features.model.FeatureSelectAction
import no.callelor.feltadmin.screens.features.model.SelectGeometryAction
import no.callelor.feltadmin.screens.features.model.items.FeatureEntry
import no.callelor.feltadmin.screens.features.model.items.FeatureRow
import no.callelor.feltadmin.screens.features.ui.components.FeatureChildRow
import no.callelor.feltadmin.screens.features.ui.components.FeatureEntryCard
import no.callelor.ui.compose.core.SidePanel
import no.callelor.ui.compose.core.modifier.BorderSpec
import no.callelor.ui.compose.core.modifier.fadingEdges
import no.callelor.ui.compose.core.modifier.sideBorders
import no.callelor.ui.compose.core.scrollbar.LazyListScrollbar
import no.callelor.ui.compose.core.theme.AppTheme
import no.callelor.ui.compose.core.widgets.scaffold.PanelScaffold
import no.callelor.ui.compose.core.widgets.state.StateContainer

/**
 * Entry point. Collects the store state, builds the shared onAction router and shows the
 * confirmation dialog over the panel while an action is pending.
 */
@Composable
fun FeatureListScreen(
    store: FeatureListStore,
    enabled: Boolean,
) {
    // Holds the action awaiting confirmation; null means no dialog. Plain remember, so a pending
    // confirmation is lost on configuration change.
    val selection = remember {
        mutableStateOf<FeatureSelectAction?>(null)
    }
    val state = store.state.collectAsState().value
    val onAction: (FeatureAction) -> Unit = { action: FeatureAction ->
        handleSelection(
            selection = selection,
            store = store,
            action = action
        )
    }
    val listState = rememberLazyListState()
    // The key is a string built from the store. The list jumps back to the top on first
    // composition and whenever that string changes, not on every state update.
    LaunchedEffect("reset_scroll_$store") {
        listState.scrollToItem(0)
    }

    // This one value sets the toolbar height, the list's extra bottom padding and the scrollbar's
    // bottom inset, so all three stay in step when it changes.
    val containerPadding = 64.dp

    SidePanel(
        enabled = enabled,
        color = MaterialTheme.colorScheme.background,
        scrollable = true,
        topBar = {
            FeatureListBody(
                store = store,
                state = state,
                onAction = onAction,
                listState = listState,
                containerPadding = containerPadding
            )
        }
    )
    // Read once into a local so that both dialog callbacks capture this exact non-null action.
    val selectedAction = selection.value
    if (selectedAction != null) {
        ConfirmActionDialog(
            title = selectedAction.message,
            onDismiss = {
                clearSelection(selection = selection)
            },
            onConfirm = {
                selectAndClear(
                    onAction = onAction,
                    selected = selectedAction,
                    selection = selection
                )
            }
        )
    }
}

@Composable
private fun FeatureItemsSection(
    listState: LazyListState,
    containerPadding: Dp,
    group: FeatureGroup,
    onAction: (FeatureAction) -> Unit,
    store: FeatureListStore,
) {
    // The expanded ids are saved as a plain List and restored as a SnapshotStateList, so they
    // survive configuration changes. Keying on group.id rebuilds them from the group's enabled
    // entries whenever another group is shown.
    val selectedIds = rememberSaveable(
        group.id,
        saver = listSaver<SnapshotStateList<String>, String>(
            save = { it.toList() },
            restore = { it.toMutableStateList() }
        )
    ) {
        collectEnabledIds(group = group)
    }
    SelectionContainer {
        FeatureListItem(
            listState = listState,
            containerPadding = containerPadding,
            group = group,
            selectedIds = selectedIds,
            onAction = onAction,
            store = store
        )
    }
}

@Composable
private fun FeatureBodyContent(
    state: ErrorInfo,
    listState: LazyListState,
    containerPadding: Dp,
    onAction: (FeatureAction) -> Unit,
    store: FeatureListStore,
) {
    // Full-size Box so the toolbar and scrollbar can align to the bottom and end edges of the
    // whole body.
    Box(modifier = Modifier.fillMaxSize()) {
        StateContainer(state) {
            FeatureCardContent(
                state = state,
                listState = listState,
                containerPadding = containerPadding,
                onAction = onAction,
                store = store
            )
        }
    }
}

/**
 * The single routing point. A FeatureSelectAction only opens the confirmation dialog and never
 * reaches the store directly; every other action is dispatched at once.
 */
private fun handleSelection(
    selection: MutableState<FeatureSelectAction?>,
    store: FeatureListStore,
    action: FeatureAction,
) {
    if (action is FeatureSelectAction) {
        selection.value = action
    } else {
        store.dispatch(action)
    }
}

@Composable
private fun BoxScope.FeatureCardContent(
    state: ErrorInfo,
    listState: LazyListState,
    containerPadding: Dp,
    onAction: (FeatureAction) -> Unit,
    store: FeatureListStore,
) {
    // Requires the state's data to be a FeatureGroup; the cast throws otherwise.
    val group = state.data as FeatureGroup
    FeatureItemsSection(
        listState = listState,
        containerPadding = containerPadding,
        group = group,
        onAction = onAction,
        store = store
    )
    // Toolbar with the group's buttons, laid over the bottom of the list
    Box(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .sideBorders(top = BorderSpec(AppTheme.borderWidth, MaterialTheme.colorScheme.outlineVariant))
            .align(Alignment.BottomCenter)
            .height(containerPadding)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Buttons appear in the group's order, packed to the right edge 16dp apart. Their
            // actions go through onAction, so a FeatureSelectAction here asks for confirmation
            // first.
            for (toolbarItem in group.toolbarItems) {
                ToolbarButton(
                    spec = toolbarItem.button,
                    onClick = { onAction(toolbarItem.action) }
                )
            }
        }
    }
    // Inset by the toolbar height so the scrollbar stops above the toolbar instead of running
    // under it.
    LazyListScrollbar(
        Modifier
            .align(Alignment.CenterEnd)
            .fillMaxHeight()
            .padding(bottom = containerPadding),
        listState
    )
}

private fun clearSelection(selection: MutableState<FeatureSelectAction?>) {
    selection.value = null
}

private fun selectAndClear(
    onAction: (FeatureAction) -> Unit,
    selected: FeatureSelectAction,
    selection: MutableState<FeatureSelectAction?>,
) {
    // The wrapped action goes back through onAction. If it is itself a FeatureSelectAction, it
    // opens a new confirmation instead of reaching the store.
    // Cleared before dispatching, so the dialog closes on confirm as well as on dismiss.
    selection.value = null
    onAction(selected.action)
}

/**
 * Runs when the panel closes. It sends the group's backAction if the state holds a group that has
 * one. In every other case, including a null dataOrNull, it sends a FeatureErrorAction with a
 * DefaultMessage. A dataOrNull of some other type makes the cast throw.
 */
private fun dispatchCurrentSelection(
    state: ErrorInfo,
    onAction: (FeatureAction) -> Unit,
) {
    // Because the back action also goes through onAction, a FeatureSelectAction here opens the
    // confirmation dialog instead of closing directly.
    val confirmAction = (state.dataOrNull as FeatureGroup?)?.backAction
    if (confirmAction != null) {
        onAction(confirmAction)
    } else {
        onAction(FeatureErrorAction(DefaultMessage(true)))
    }
}

@Composable
private fun FeatureListBody(
    store: FeatureListStore,
    state: ErrorInfo,
    onAction: (FeatureAction) -> Unit,
    listState: LazyListState,
    containerPadding: Dp,
) {
    // The store's confirmClose flag is passed to PanelScaffold as confirmCloseEnabled.
    val enabled = store.confirmClose
    val title = state.title
    val closeConfirm: () -> Unit = {
        dispatchCurrentSelection(
            state = state,
            onAction = onAction
        )
    }
    PanelScaffold(
        title = title,
        onClose = closeConfirm,
        confirmCloseEnabled = enabled,
        actions = {},
        body = {
            FeatureBodyContent(
                state = state,
                listState = listState,
                containerPadding = containerPadding,
                onAction = onAction,
                store = store
            )
        }
    )
}

private fun emitGeometrySelection(
    onAction: (FeatureAction) -> Unit,
    layer: Layer,
    model: GeometriesModel,
) {
    onAction(SelectGeometryAction(layer, model))
}

/**
 * Lazy keys must be unique across the whole LazyColumn, and Compose throws on duplicates. Entry
 * ids and child row ids share one key space, so an entry and a child must never carry the same id.
 */
private fun itemKey(entry: FeatureEntry): String {
    return entry.id
}

@Composable
private fun FeatureItemView(
    entry: FeatureEntry,
    selected: Boolean,
    selectedIds: SnapshotStateList<String>,
    onAction: (FeatureAction) -> Unit,
) {
    // The card receives the shared selectedIds list. populateItems reads that list while building
    // the rows, so a change to it rebuilds the list and shows or hides that entry's children.
    FeatureEntryCard(
        Modifier.entryModifier(entry.state, selected),
        entry,
        selectedIds,
        { layer: Layer, model: GeometriesModel ->
            emitGeometrySelection(
                onAction = onAction,
                layer = layer,
                model = model
            )
        }
    )
}

/**
 * The index is ignored; a child row is keyed only by its id, so its key stays stable when rows
 * above it appear or disappear.
 */
private fun itemKeyAt(index: Int, getItem: FeatureRow): Any {
    return getItem.id
}

@Composable
private fun FeatureListItem(
    listState: LazyListState,
    containerPadding: Dp,
    group: FeatureGroup,
    selectedIds: SnapshotStateList<String>,
    onAction: (FeatureAction) -> Unit,
    store: FeatureListStore,
) {
    // With the default 64dp, the bottom padding is 80dp: 64dp for the overlaid toolbar plus the
    // usual 16dp. This lets the last row scroll clear of the toolbar.
    LazyColumn(
        modifier = Modifier.fadingEdges(listState),
        state = listState,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = containerPadding + 16.dp
        )
    ) {
        populateItems(
            group = group,
            selectedIds = selectedIds,
            onAction = onAction,
            store = store,
            scope = this
        )
    }
}

// Ids of the entries that start out enabled; only these show their children.
private fun collectEnabledIds(group: FeatureGroup): SnapshotStateList<String> {
    // Example: entries A (enabled) and B (disabled) give [A], so only A starts expanded.
    val selected = mutableStateListOf<String>()
    val items = group.list.items
    for (entry in items) {
        if (entry.state.isEnabled) {
            selected.add(entry.id)
        }
    }
    return selected
}

private fun populateItems(
    group: FeatureGroup,
    selectedIds: SnapshotStateList<String>,
    onAction: (FeatureAction) -> Unit,
    store: FeatureListStore,
    scope: LazyListScope,
) {
    val items = group.list.items
    for (item in items) {
        val isSelected = selectedIds.contains(item.id)
        // Collapsed entries contribute no child items at all rather than hidden ones. Example: A
        // selected with children A1 and A2, and B unselected with three children, yields the items
        // A, A1, A2, B in that order.
        val children = if (isSelected) item.children else emptyList()
        scope.item(key = itemKey(item)) {
            FeatureItemView(
                entry = item,
                selected = isSelected,
                selectedIds = selectedIds,
                onAction = onAction
            )
        }
        // Children are emitted straight after their parent's item, which keeps each group of child
        // rows directly below its card.
        scope.itemsIndexed(
            children,
            key = { index: Int, child: FeatureRow -> itemKeyAt(index, child) }
        ) { _, child ->
            FeatureChildRow(child, item, group, store, onAction)
        }
    }
}
