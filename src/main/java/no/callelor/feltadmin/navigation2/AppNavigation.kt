/*
 * Builds the app's navigation host: it maps each navigation key type to its screen and hands the
 * caller's back stack to a Navigation 3 NavDisplay. Every entry is wrapped in a back-swipe
 * container, then a saveable-state holder, then a per-entry ViewModel store, so the Koin view
 * models built inside an entry belong to that entry. Layout is left to a PaneSceneStrategy that is
 * rebuilt when the width mode changes, and each entry carries transition metadata for it. Back
 * requests from a swipe or from NavDisplay only call sessionState.markShown(true) and never edit
 * the list here.
 */
package no.callelor.feltadmin.navigation2

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import no.callelor.common.model.session.SessionState
import no.callelor.designsystem.navigation.back.BackSwipeContainer
import no.callelor.designsystem.navigation.back.BackSwipeHandler
import no.callelor.designsystem.navigation.back.isBackSwipeInProgress
import no.callelor.feature.contactsupport.ContactSupportScreen
import no.callelor.feature.contactsupport.requests.SupportRequestsScreen
import no.callelor.feature.documents.ui.common.layout.PaneMode
import no.callelor.feature.documents.ui.screens.checklist.view.ChecklistScreen
import no.callelor.feature.documents.ui.screens.document.view.DocumentScreen
import no.callelor.feature.documents.ui.screens.form.view.FormScreen
import no.callelor.feltadmin.app.features.host.ChecklistHostViewModel
import no.callelor.feltadmin.app.features.host.ContactSupportHostViewModel
import no.callelor.feltadmin.app.features.host.DocumentHostViewModel
import no.callelor.feltadmin.app.features.host.FormHostViewModel
import no.callelor.feltadmin.app.features.host.SupportRequestsHostViewModel
import no.callelor.feltadmin.screens.account.AccountScreen
import no.callelor.feltadmin.screens.account.AccountViewModel
import no.callelor.feltadmin.screens.attachments.AttachmentsViewModel
import no.callelor.feltadmin.screens.attachments.ui.AttachmentsScreen
import no.callelor.feltadmin.screens.catalog.equipment.item.EquipmentDetailViewModel
import no.callelor.feltadmin.screens.catalog.equipment.item.ui.EquipmentDetailScreen
import no.callelor.feltadmin.screens.catalog.equipment.list.EquipmentListScreen
import no.callelor.feltadmin.screens.catalog.equipment.list.EquipmentListViewModel
import no.callelor.feltadmin.screens.catalog.sites.item.detail.SiteDetailViewModel
import no.callelor.feltadmin.screens.catalog.sites.item.detail.ui.SiteDetailScreen
import no.callelor.feltadmin.screens.catalog.sites.list.SiteListScreen
import no.callelor.feltadmin.screens.catalog.sites.list.SiteListViewModel
import no.callelor.feltadmin.screens.catalog.tasks.item.detail.TaskDetailViewModel
import no.callelor.feltadmin.screens.catalog.tasks.item.detail.ui.TaskDetailScreen
import no.callelor.feltadmin.screens.catalog.tasks.item.edit.TaskEditViewModel
import no.callelor.feltadmin.screens.catalog.tasks.item.edit.ui.TaskEditScreen
import no.callelor.feltadmin.screens.catalog.tasks.list.TaskListViewModel
import no.callelor.feltadmin.screens.catalog.tasks.list.ui.TaskListScreen
import no.callelor.feltadmin.screens.overview.OverviewScreen
import no.callelor.feltadmin.screens.overview.OverviewViewModel
import no.callelor.feltadmin.screens.project.ProjectViewModel
import no.callelor.feltadmin.screens.project.ui.ProjectScreen
import no.callelor.feltadmin.screens.report.ReportScreen
import no.callelor.feltadmin.screens.report.ReportViewModel
import no.callelor.feltadmin.screens.settings.general.GeneralSettingsViewModel
import no.callelor.feltadmin.screens.settings.general.ui.GeneralSettingsScreen
import no.callelor.feltadmin.screens.settings.groups.GroupSettingsScreen
import no.callelor.feltadmin.screens.settings.groups.GroupSettingsViewModel
import no.callelor.feltadmin.screens.settings.sync.SyncSettingsScreen
import no.callelor.feltadmin.screens.settings.sync.SyncSettingsViewModel
import no.callelor.feltadmin.screens.settings.users.UserSettingsScreen
import no.callelor.feltadmin.screens.settings.users.UserSettingsViewModel
import no.callelor.feltadmin.screens.start.home.StartScreen
import no.callelor.feltadmin.screens.start.home.StartViewModel
import no.callelor.library.navigation.NavTransition
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Renders whatever backStack currently holds, and its last element is the visible top; isWide is
 * passed to every screen that takes it and also picks the pane layout.
 */
@Composable
fun showNavigation(
    backStack: List<NavKey>,
    sessionState: SessionState,
    isWide: Boolean,
) {
    // Keyed on isWide, so switching between wide and narrow builds a new strategy, while
    // recompositions that keep the same mode reuse the old one.
    val sceneStrategy = remember(isWide) { PaneSceneStrategy<NavKey>(isWide) }
    // A single no-op transform is shared by all three NavDisplay transition specs below, so
    // NavDisplay itself never animates; only the per-entry NavTransition metadata is left for the
    // scene strategy.
    val noTransition = ContentTransform(EnterTransition.None, ExitTransition.None)
    val slideInLeftMetadata = PaneSceneStrategy.metadataFor(NavTransition.SlideInLeft)
    val slideInRightMetadata = PaneSceneStrategy.metadataFor(NavTransition.SlideInRight)
    val fadeMetadata = PaneSceneStrategy.metadataFor(NavTransition.Fade)
    // Read through state, so the decorator below, built once inside remember, still sees the
    // current top key after pushes and pops instead of the key from the first composition.
    val topKey = rememberUpdatedState(backStack.lastOrNull())

    // Flags the entry that is on top of a back stack holding more than one entry.
    val guardDecorator = remember {
        NavEntryDecorator<NavKey> { entry ->
            val isCurrentEntry = backStack.size > 1 && entry.contentKey == topKey.value?.toString()
            BackSwipeContainer(isCurrentEntry) {
                entry.Content()
            }
        }
    }

    // Enabled only while there is something to go back to, for example [StartKey, TaskDetailKey];
    // with just [StartKey] the handler stays off.
    BackSwipeHandler(backStack.size > 1, true) {
        sessionState.markShown(true)
    }

    // Order sets the wrapping: the back-swipe container is outermost, and the ViewModel store
    // decorator is innermost, so every koinViewModel call inside an entry resolves against that
    // entry's own store and a popped entry's view models go with it.
    val entryDecorators = listOf(
        guardDecorator,
        rememberSaveableStateHolderNavEntryDecorator(),
        rememberViewModelStoreNavEntryDecorator(),
    )
    val sceneStrategies = listOf(sceneStrategy)
    // Each entry pairs a key type with a metadata value; list and top-level screens fade, detail
    // and info screens slide in from the left, and edit, settings, document and attachment screens
    // slide in from the right.
    val provider = entryProvider {
        entry<StartKey>(metadata = fadeMetadata) {
            StartScreen(koinViewModel<StartViewModel>(), isWide)
        }
        entry<OverviewKey>(metadata = fadeMetadata) {
            OverviewScreen(koinViewModel<OverviewViewModel>(), isWide)
        }
        entry<TaskListKey>(metadata = fadeMetadata) {
            TaskListScreen(koinViewModel<TaskListViewModel>(), isWide)
        }
        entry<SiteListKey>(metadata = fadeMetadata) {
            SiteListScreen(koinViewModel<SiteListViewModel>(), isWide)
        }
        entry<EquipmentListKey>(metadata = fadeMetadata) {
            EquipmentListScreen(koinViewModel<EquipmentListViewModel>(), isWide)
        }
        // parametersOf is positional, so values must stay in the order the view model's Koin
        // definition reads them; here only the project id is passed.
        entry<ProjectKey>(metadata = fadeMetadata) { key ->
            ProjectScreen(
                koinViewModel<ProjectViewModel>(parameters = { parametersOf(key.id) }),
                isWide,
            )
        }
        entry<AccountKey>(metadata = fadeMetadata) {
            AccountScreen(koinViewModel<AccountViewModel>(), isWide)
        }
        entry<InfoKey>(metadata = slideInLeftMetadata) {
            InfoScreen()
        }
        entry<TaskDetailKey>(metadata = slideInLeftMetadata) { key ->
            val viewModel = koinViewModel<TaskDetailViewModel>(
                parameters = { parametersOf(key.id, key.parentId) },
            )
            // Compared by key equality on every recomposition. With [TaskListKey,
            // TaskDetailKey(1)] this is true; after AttachmentsKey is pushed on top it becomes
            // false, and the effect below restarts and calls setActive(false).
            val isTop = backStack.lastOrNull() == key
            // Keyed on isTop, so setActive runs once when the entry first appears and again only
            // when it enters or leaves the top of the stack, not on every recomposition.
            LaunchedEffect(isTop) {
                viewModel.setActive(isTop)
            }
            TaskDetailScreen(viewModel, isWide)
        }
        entry<SiteDetailKey>(metadata = slideInLeftMetadata) { key ->
            val viewModel = koinViewModel<SiteDetailViewModel>(
                parameters = { parametersOf(key.id, key.parentId) },
            )
            // Two view models share this entry's store: the site detail one and an attachments one
            // that gets the site id and name, a null parent id and false, while the AttachmentsKey
            // entry further down passes its parent id and true.
            SiteDetailScreen(
                viewModel,
                koinViewModel<AttachmentsViewModel>(
                    parameters = { parametersOf(key.id, key.name, null, false) },
                ),
                isWide,
            )
        }
        // Host view models are only read for their state, which is what the feature-module screens
        // take instead of a view model.
        entry<SupportRequestsKey>(metadata = slideInLeftMetadata) {
            SupportRequestsScreen(koinViewModel<SupportRequestsHostViewModel>().state, isWide)
        }
        entry<ContactSupportKey>(metadata = slideInLeftMetadata) {
            ContactSupportScreen(
                koinViewModel<ContactSupportHostViewModel>().state,
                isWide,
                androidx.compose.ui.h.o.g(),
            )
        }
        // key.selection goes straight to the screen; the view model receives id, name, parentId
        // and true, in that order.
        entry<AttachmentsKey>(metadata = slideInRightMetadata) { key ->
            AttachmentsScreen(
                koinViewModel<AttachmentsViewModel>(
                    parameters = { parametersOf(key.id, key.name, key.parentId, true) },
                ),
                isWide,
                key.selection,
            )
        }
        // Three positional parameters: id, name and parentId, in the order the edit view model's
        // definition expects them.
        entry<TaskEditKey>(metadata = slideInRightMetadata) { key ->
            TaskEditScreen(
                koinViewModel<TaskEditViewModel>(
                    parameters = { parametersOf(key.id, key.name, key.parentId) },
                ),
                isWide,
            )
        }
        entry<GeneralSettingsKey>(metadata = slideInRightMetadata) {
            GeneralSettingsScreen(koinViewModel<GeneralSettingsViewModel>(), isWide)
        }
        entry<UserSettingsKey>(metadata = slideInRightMetadata) { key ->
            UserSettingsScreen(
                koinViewModel<UserSettingsViewModel>(parameters = { parametersOf(key.id) }),
                isWide,
            )
        }
        entry<SyncSettingsKey>(metadata = slideInRightMetadata) {
            SyncSettingsScreen(koinViewModel<SyncSettingsViewModel>(), isWide)
        }
        entry<GroupSettingsKey>(metadata = slideInRightMetadata) { key ->
            GroupSettingsScreen(
                koinViewModel<GroupSettingsViewModel>(parameters = { parametersOf(key.id) }),
                isWide,
            )
        }
        // Passes id and parentId, in that order, as the task and site detail entries do.
        entry<EquipmentDetailKey>(metadata = slideInRightMetadata) { key ->
            EquipmentDetailScreen(
                koinViewModel<EquipmentDetailViewModel>(
                    parameters = { parametersOf(key.id, key.parentId) },
                ),
                isWide,
            )
        }
        entry<ReportKey>(metadata = slideInRightMetadata) { key ->
            ReportScreen(
                koinViewModel<ReportViewModel>(parameters = { parametersOf(key.id) }),
                isWide,
            )
        }
        // The document, form and checklist screens always get PaneMode.DesktopRightPane here,
        // whether isWide is true or false; only the isWide argument varies.
        entry<DocumentKey>(metadata = slideInRightMetadata) { key ->
            DocumentScreen(
                koinViewModel<DocumentHostViewModel>(parameters = { parametersOf(key.id) }).state,
                isWide,
                PaneMode.DesktopRightPane,
            )
        }
        entry<FormKey>(metadata = slideInRightMetadata) { key ->
            FormScreen(
                koinViewModel<FormHostViewModel>(parameters = { parametersOf(key.id) }).state,
                isWide,
                PaneMode.DesktopRightPane,
            )
        }
        entry<ChecklistKey>(metadata = slideInRightMetadata) { key ->
            ChecklistScreen(
                koinViewModel<ChecklistHostViewModel>(parameters = { parametersOf(key.id) }).state,
                isWide,
                PaneMode.DesktopRightPane,
            )
        }
        entry<LicensesKey>(metadata = slideInRightMetadata) {
            LicensesScreen()
        }
    }

    // The display only reads backStack; onBack below does not pop it, so removing the top entry
    // has to happen wherever that list is owned.
    NavDisplay(
        backStack = backStack,
        onBack = {
            if (!isBackSwipeInProgress()) {
                // Skipped while a back swipe is running, so a back gesture that BackSwipeHandler
                // is already handling does not call markShown a second time through NavDisplay.
                sessionState.markShown(true)
            }
        },
        entryDecorators = entryDecorators,
        sceneStrategies = sceneStrategies,
        transitionSpec = { noTransition },
        popTransitionSpec = { noTransition },
        predictivePopTransitionSpec = { noTransition },
        entryProvider = provider,
    )
}
