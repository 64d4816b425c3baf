/*
 * Renders the drawer menu from a SettingsViewModel. The UI state is collected and shown inside a
 * Sheet, whose data must be a MenuGroup listing sections of setting rows. The title and every row
 * forward MenuAction values to the view model through one remembered callback. A separate flow,
 * loading, opens a logout confirmation dialog, and confirming it sends LogoutConfirmation back to
 * the view model.
 */
package no.callelor.feltadmin.menu.drawer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.collectLatest

import no.callelor.core.ui.compose.layout.list.item.FeatureRow
import no.callelor.core.ui.compose.layout.sheet.Sheet
import no.callelor.core.ui.compose.scrollbar.VerticalScrollbar
import no.callelor.core.ui.compose.theme.Spacing
import no.callelor.core.ui.compose.topbar.ActionButton
import no.callelor.core.ui.compose.util.collectState
import no.callelor.core.ui.compose.util.scrollEdges
import no.callelor.feature.logout.LogoutDialog
import no.callelor.feltadmin.navigation.Logs
import no.callelor.feltadmin.ui.screens.settings.model.LogoutConfirmation
import no.callelor.feltadmin.ui.screens.settings.model.MenuAction
import no.callelor.feltadmin.ui.screens.settings.model.MenuGroup
import no.callelor.feltadmin.ui.screens.settings.model.MenuUiState
import no.callelor.feltadmin.ui.screens.settings.model.NavigateTo as NavigateAction
import no.callelor.feltadmin.ui.screens.settings.model.SettingEntry

@Composable
fun MenuScreen(
    vm: SettingsViewModel,
    expanded: Boolean
) {
    val detail = vm.uiState.collectState().value
    // Keyed on vm, so the same lambda instance is reused across recompositions until the view
    // model changes.
    val onAction = remember(vm) { { action: MenuAction -> vm.onAction(action) } }

    var showLogoutDialog by remember { mutableStateOf(false) }
    // Counts title taps only while the screen stays in composition; it starts again from zero when
    // the screen leaves and returns.
    var tapCount by remember { mutableStateOf(0) }

    // The constant key starts this collector once when the screen enters composition and keeps it
    // running until it leaves; every emission of loading, whatever its value, sets the dialog
    // flag.
    LaunchedEffect("locale_navigation") {
        vm.loading.collectLatest {
            showLogoutDialog = true
        }
    }

    Sheet(detail) {
        // The Sheet content assumes the state carries a MenuGroup; any other data type makes this
        // cast throw.
        val menuGroup = detail.data as MenuGroup
        Column {
            ActionButton(
                title = menuGroup.title,
                showArrow = expanded,
                onClick = {
                    tapCount++
                    // Every fourth tap on the title opens the logs
                    if (tapCount % 4 == 0) {
                        // Taps 1 to 3 do nothing, tap 4 navigates, then taps 8, 12 and so on,
                        // since the counter is never reset here.
                        onAction(NavigateAction(Logs))
                    }
                }
            )
            // Shared by the list and the scrollbar, so the scrollbar follows the list's scroll
            // position.
            val listState = rememberLazyListState()
            Box {
                LazyColumn(
                    modifier = Modifier.scrollEdges(listState),
                    state = listState
                ) {
                    items(menuGroup.entries) { section ->
                        MenuSection(section, onAction, expanded)
                    }
                }
                // Drawn in the same Box after the list, so it overlays the list's right edge
                // rather than taking its own space.
                VerticalScrollbar(
                    Modifier
                        .align(Alignment.CenterEnd)
                        .padding(top = Spacing.medium, bottom = Spacing.medium)
                        .fillMaxHeight(),
                    listState
                )
            }
        }
    }

    // Both dismiss and confirm clear the flag first, so the dialog closes even when the
    // confirmation starts further work.
    if (showLogoutDialog) {
        LogoutDialog(
            "FeltAdmin",
            onDismiss = { showLogoutDialog = false },
            onConfirm = {
                showLogoutDialog = false
                onAction(LogoutConfirmation)
            }
        )
    }
}

@Composable
private fun MenuSection(
    section: MenuUiState,
    onAction: (MenuAction) -> Unit,
    expanded: Boolean
) {
    // Only SettingEntry items produce a row; items of any other type render nothing.
    section.items.forEach { item ->
        when (item) {
            is SettingEntry -> {
                // Each action slot gets a handler only when the entry defines that action, and
                // null otherwise.
                FeatureRow(
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    item.feature,
                    true,
                    if (item.clickAction != null) {
                        { onAction(item.clickAction) }
                    } else {
                        null
                    },
                    if (item.secondaryAction != null) {
                        { onAction(item.secondaryAction) }
                    } else {
                        null
                    }
                )
            }
        }
    }
}
