/*
 * Shows the admin view model's current detail as a sheet with a button to a new-item target, a
 * child feature section and a scrolling list of entries drawn by their type. Detail data comes
 * from the view model's state and is read on every recomposition. User actions from the button and
 * cards go back through a single handler to viewModel.onAction.
 */
package no.callelor.feltadmin.ui.screens.main.sheet.items.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import no.callelor.common.model.DetailModel
import no.callelor.core.ui.compose.topbar.ActionButton
import no.callelor.core.ui.compose.layout.sheet.Sheet
import no.callelor.core.ui.compose.util.collectState
import no.callelor.feltadmin.core.navigation.NavigationTargets
import no.callelor.feltadmin.jobdetail.repository.AdminViewModel
import no.callelor.feltadmin.geometrysummary.ActionBase
import no.callelor.feltadmin.geometrysummary.ActionItem
import no.callelor.feltadmin.geometrysummary.DetailContent
import no.callelor.feltadmin.geometrysummary.ItemGroup
import no.callelor.feltadmin.geometrysummary.NavigateAction
import no.callelor.feltadmin.geometrysummary.TextItem

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SplitScreen(viewModel: AdminViewModel, isLargeScreen: Boolean) {
    val detail: DetailModel<DetailContent> = viewModel.state.collectState().value
    // One lambda is shared by the button and every card, so all actions reach the view model the
    // same way.
    val onAction: (ActionBase) -> Unit = { action -> viewModel.onAction(action) }
    // The key contains isLargeScreen, so the effect runs on first composition and runs again
    // whenever the flag changes.
    LaunchedEffect("show_split_screen_for_large_screen_$isLargeScreen") {
        viewModel.setSplitScreen(isLargeScreen)
    }
    Sheet(detail) {
        val content = detail.content
        Column {
            ActionButton(
                title = detail.title,
                showArrow = isLargeScreen,
                onClick = { onAction(NavigateAction(NavigationTargets.newItem)) },
            )
            ChildFeatureSection(content.childFeature)
            // Only this inner column scrolls, so the button and child feature section above it
            // stay in place.
            Column(Modifier.verticalScroll(rememberScrollState())) {
                for (entry in content.entries) {
                    // An entry that matches none of these branches draws nothing.
                    when (entry) {
                        is ActionItem -> ListItem(
                            Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp),
                            entry,
                            onAction,
                        )
                        is ItemGroup -> FlowRow(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            // one item per row on large screens, two otherwise
                            maxItemsInEachRow = if (isLargeScreen) 1 else 2,
                        ) {
                            // Modifier.weight(1f) shares each row's width among its cards: with
                            // two per row, three items give two half-width cards and then one
                            // full-width card.
                            for (item in entry.items) {
                                ListItem(
                                    Modifier.weight(1f).padding(bottom = 16.dp),
                                    item,
                                    onAction,
                                )
                            }
                        }
                        is TextItem -> Text(
                            entry.text,
                            Modifier.padding(horizontal = 16.dp).padding(top = 8.dp, bottom = 16.dp),
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                        )
                    }
                }
            }
        }
    }
}
