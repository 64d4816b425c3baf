/*
 * Builds a search screen as a column holding an action button titled from the state, a search bar
 * and a sheet that wraps a card with a scrollable results list. Each pass collects the view
 * model's state once. Every intent goes back through a single stored handler that calls
 * handleIntent, and typed text is wrapped in a SearchQueryEvent and sent down that same path.
 * Lambdas given to child content are stored and reused until the values they capture change.
 */
package no.callelor.feltadmin.adminusers.pickorg

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.core.ui.compose.layout.sheet.Sheet
import no.callelor.core.ui.compose.scrollbar.VerticalScrollbar
import no.callelor.core.ui.compose.theme.Spacing
import no.callelor.core.ui.compose.topbar.ActionButton
import no.callelor.core.ui.compose.util.collectState
import no.callelor.core.ui.compose.util.scrollEdges
import no.callelor.feltadmin.navigation.search.AdminUsersIntent
import no.callelor.feltadmin.navigation.search.AdminUsersPickOrgState
import no.callelor.feltadmin.navigation.search.SearchQueryEvent
import no.callelor.feltadmin.navigation.search.SearchSection

@Composable
fun SearchResults(viewModel: OverviewViewModel, expanded: Boolean) {
    val state = viewModel.getState().collectState().value
    // A new handler is built and stored only when viewModel changed. Otherwise the stored lambda
    // is reused, so children receive the same instance across passes.
    val onIntent = remember(viewModel) {
        val handler: (AdminUsersIntent) -> Unit = { intent -> forwardSelection(viewModel, intent) }
        handler
    }

    // Column layout node
    Column {
        ActionButton(state.title, expanded) {}

        // The query handler captures onIntent, so it is rebuilt only when onIntent is a different
        // instance, and onIntent itself changes only with viewModel.
        val onQueryChange = remember(onIntent) {
            val handler: (String) -> Unit = { query -> emitQuery(onIntent, query) }
            handler
        }
        // Seeded from the state's query only on first composition, so the field keeps what was
        // typed while the debounced query catches up.
        var query by remember { mutableStateOf(state.searchKey) }
        OutlinedTextField(
            value = query,
            onValueChange = { query = it; onQueryChange(it) },
            modifier = Modifier.padding(16.dp).widthIn(max = 400.dp),
            placeholder = { Text(state.placeholder) },
            singleLine = true,
        )

        // The sheet's content lambda captures state, expanded and onIntent and passes them to
        // renderDetail, which reads the current section from state.nextState.
        Sheet(state.nextState) {
            renderDetail(state, expanded, onIntent)
        }
    }
}

private fun forwardSelection(viewModel: OverviewViewModel, intent: AdminUsersIntent) {
    viewModel.handleIntent(intent)
}

/**
 * Turns raw search text into a SearchQueryEvent. In SearchResults, onSelectionChange is onIntent,
 * so the event ends at viewModel.handleIntent.
 */
private fun emitQuery(onSelectionChange: (AdminUsersIntent) -> Unit, query: String) {
    onSelectionChange(SearchQueryEvent(query))
}

/**
 * Returns true when the list can scroll either way. renderContent uses this to decide whether the
 * scrollbar is drawn.
 */
private fun canScroll(listState: LazyListState): Boolean {
    return listState.canScrollForward || listState.canScrollBackward
}

@Composable
private fun renderHeader(state: AdminUsersPickOrgState) {
    Text(state.addNewLabel, Modifier.padding(16.dp), style = MaterialTheme.typography.titleSmall)
}

/**
 * Used only when there are no primary results. It shows section.foldMessage, padded with 16.
 */
@Composable
private fun renderItemLabel(section: SearchSection) {
    Text(section.foldMessage, Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
}

@Composable
private fun renderFooter(state: AdminUsersPickOrgState) {
    Text(state.addNewDescription, Modifier.padding(16.dp), style = MaterialTheme.typography.titleSmall)
}

/**
 * Builds the list entries in a fixed order. For example, with 0 primary and 2 secondary results
 * the list holds the header, the empty-text label, no primary rows, the footer and 2 secondary
 * rows, which is 5 entries in total.
 */
private fun buildLazyList(
    section: SearchSection,
    state: AdminUsersPickOrgState,
    onSelectionChange: (AdminUsersIntent) -> Unit,
    listScope: LazyListScope
) {
    listScope.item { renderHeader(state) }
    if (section.matches.isEmpty()) {
        listScope.item { renderItemLabel(section) }
    }
    val results = section.matches
    // The item count comes from the same list that ItemContentTypes and PageItemContent receive,
    // so types and content line up by index. An empty list adds zero rows.
    val rowContent = PageItemContent(results, { entry -> onSelectionChange(entry.target) }, section)
    listScope.items(results.size, null, ItemContentTypes(results)) { index -> rowContent(this, index) }
    // The footer and the secondary rows are added together, and only when secondary results exist.
    // With none, the list ends after the primary rows.
    if (section.blocked.isNotEmpty()) {
        listScope.item { renderFooter(state) }
        val moreResults = section.blocked
        val moreContent = HeaderItemContent(moreResults, section)
        listScope.items(moreResults.size, null, GroupContentTypes(moreResults)) { index -> moreContent(this, index) }
    }
}

/**
 * Draws a box that holds the lazy list and, when the list can scroll, a scrollbar aligned at the
 * end.
 */
@Composable
private fun renderContent(
    state: AdminUsersPickOrgState,
    section: SearchSection,
    onSelectionChange: (AdminUsersIntent) -> Unit
) {
    // Box layout node
    Box {
        // The same listState is given to the list modifier, the list and the scrollbar, so all
        // three follow one scroll position.
        val listState = rememberLazyListState()
        // The scroll check is stored keyed on listState, so the same derived state is read until a
        // different list state appears.
        val canScrollState = remember(listState) { derivedStateOf { canScroll(listState) } }
        // The list content is the stored builder, so buildLazyList's entries are redefined only
        // when state, section or onSelectionChange change.
        LazyColumn(Modifier.fillMaxWidth().scrollEdges(listState), listState) {
            buildLazyList(section, state, onSelectionChange, this)
        }

        // Scrollbar is only shown while the list can scroll
        if (canScrollState.value) {
            VerticalScrollbar(
                Modifier.align(Alignment.CenterEnd).padding(top = Spacing.medium, bottom = Spacing.medium).fillMaxHeight(),
                listState
            )
        }
    }
}

/**
 * Wraps the results in a Card whose padding depends on expanded. It reads the section each time it
 * runs, so the list follows nextState.
 */
@Composable
private fun renderDetail(
    state: AdminUsersPickOrgState,
    expanded: Boolean,
    onSelectionChange: (AdminUsersIntent) -> Unit
) {
    // The cast assumes nextState holds a SearchSection. Any other value makes the cast throw.
    val section = state.nextState.data as SearchSection
    Card(Modifier.padding(if (expanded) Spacing.medium else 8.dp)) {
        renderContent(state, section, onSelectionChange)
    }
}
