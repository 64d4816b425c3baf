/*
 * The entry provider under MainScreen's NavDisplay: each back-stack key with its pane metadata
 * (the pane type that TwoPaneSceneStrategy reads, from the key's transition), its content key and
 * its screen. A key whose screen comes with a later job shows its name.
 */
package no.callelor.feltadmin.navigation2

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import no.callelor.design.android.components.feedback.fullscreen.FullScreenInfo
import no.callelor.feature.contactsupport.ContactSupportScreen
import no.callelor.feltadmin.adminusers.pickorg.OverviewViewModel
import no.callelor.feltadmin.adminusers.pickorg.SearchResults
import no.callelor.feltadmin.attachment.ui.DocumentScreen
import no.callelor.feltadmin.cache.pages.effect.FormContent
import no.callelor.feltadmin.joblist.flow.ActionViewModel
import no.callelor.feltadmin.jobdetail.load.JobDetailViewModel
import no.callelor.feltadmin.identify.MapViewModel
import no.callelor.feltadmin.identify.form.IdentityFormViewModel
import no.callelor.feltadmin.identify.form.renderIdentityForm
import no.callelor.feltadmin.mapview.ui.MapScreen
import no.callelor.feltadmin.menu.drawer.MenuScreen
import no.callelor.feltadmin.menu.drawer.SettingsViewModel
import no.callelor.feltadmin.screens.HeaderSection
import no.callelor.feltadmin.screens.SubmitViewModel
import no.callelor.feltadmin.ui.feature.admin.editor.EditorViewModel
import no.callelor.feltadmin.ui.feature.admin.editor.screen.EditorScreen
import no.callelor.feltadmin.ui.fileviewer.DocumentPanel
import no.callelor.feltadmin.ui.fileviewer.FileViewModel
import no.callelor.feltadmin.ui.home.HomeScreen
import no.callelor.feltadmin.ui.home.HomeViewModel
import no.callelor.feltadmin.ui.logs.LogsScreen
import no.callelor.feltadmin.ui.logs.LogsViewModel
import no.callelor.feltadmin.ui.overview.AdminOverviewScreen
import no.callelor.feltadmin.ui.overview.AdminOverviewViewModel
import no.callelor.feltadmin.ui.overview.edit.AdminEditViewModel
import no.callelor.feltadmin.ui.overview.edit.EditOrganizationScreen
import no.callelor.feltadmin.ui.overview.edit.EditTeamMemberScreen
import no.callelor.feltadmin.ui.overview.edit.EditTeamScreen
import no.callelor.feltadmin.viewmodels.ContactSupportViewModel
import no.callelor.library.navigation.TransitionType
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import resources.FeatureMessages
import resources.MessageKeyDomain
import resources.SupportMessages

internal fun feltAdminEntries(): (NavKey) -> NavEntry<NavKey> =
    entryProvider(fallback = { key -> NavEntry(key) { FullScreenInfo(title = key.toString()) } }) {
        entry<PickFeltAdminOrgStackKey>(
            DefaultContentKeyPickFeltAdminOrgStackMapper,
            ArgumentsPickFeltAdminOrgStackMapper(TwoPaneSceneStrategy.paneTypeMetadata(PickFeltAdminOrgStackKey.transition)),
        ) { HomeScreen(koinViewModel<HomeViewModel>(), false) }
        entry<FeltKulturJobsKey>(
            metadata = TwoPaneSceneStrategy.paneTypeMetadata(FeltKulturJobsKey.transition),
        ) { FormContent(koinViewModel<ActionViewModel>(), isCompact = false) }
        entry<SettingsKey>(
            contentKeyMapper,
            ArgumentsSettingsMapper(TwoPaneSceneStrategy.paneTypeMetadata(SettingsKey.transition)),
        ) { MenuScreen(vm = koinViewModel<SettingsViewModel>(), expanded = true) }
        // The Skogsbruksplan tunnel; its portal link opens through the session's OpenUrl.
        entry<SkogsbruksplanKey>(
            DefaultContentKeySkogsbruksplanMapper,
            ArgumentsSkogsbruksplanMapper(TwoPaneSceneStrategy.paneTypeMetadata(SkogsbruksplanKey.transition)),
        ) {
            CompositionLocalProvider(LocalUriHandler provides SessionUriHandler(koinInject())) {
                HeaderSection(koinViewModel<SubmitViewModel>(), false)
            }
        }
        entry<LogsKey>(
            DefaultContentKeyLogsMapper,
            ArgumentsLogsMapper(TwoPaneSceneStrategy.paneTypeMetadata(LogsKey.transition)),
        ) { LogsScreen(koinViewModel<LogsViewModel>()) }
        entry<FileViewerKey>(
            metadata = { key -> TwoPaneSceneStrategy.paneTypeMetadata(key.transition) },
        ) { key -> DocumentPanel(koinViewModel<FileViewModel> { parametersOf(key.filePath) }, true) }
        entry<ContactSupportKey>(
            metadata = { key -> TwoPaneSceneStrategy.paneTypeMetadata(key.transition) },
        ) {
            ContactSupportScreen(
                koinViewModel<ContactSupportViewModel>().supportChat,
                stringResource(FeatureMessages.supportTitle(MessageKeyDomain.keys)),
                stringResource(SupportMessages.supportEmail),
                stringResource(SupportMessages.supportMobile),
                stringResource(SupportMessages.supportMessage),
                stringResource(SupportMessages.supportSend),
            )
        }
        entry<FeltAdminUsersKey>(
            metadata = TwoPaneSceneStrategy.paneTypeMetadata(FeltAdminUsersKey.transition),
        ) { SearchResults(koinViewModel<OverviewViewModel>(), true) }
        entry<FeltLoggAdminOverviewKey>(
            DefaultContentKeyFeltLoggAdminOverviewMapper,
            TwoPaneSceneStrategy.paneTypeMetadata(FeltLoggAdminOverviewKey.transition),
        ) { AdminOverviewScreen(koinViewModel<AdminOverviewViewModel>(), true) }
        // The edit keys are data classes: their transition, SlideInRight, opens them in the right pane.
        entry<EditAdminUserKey>(
            metadata = TwoPaneSceneStrategy.paneTypeMetadata(TransitionType.SlideInRight),
        ) { key -> EditorScreen(koinViewModel<EditorViewModel> { parametersOf(key.orgNum, key.orgName) }, true) }
        entry<AdminEditOrganizationKey>(
            metadata = TwoPaneSceneStrategy.paneTypeMetadata(TransitionType.SlideInRight),
        ) { key -> EditOrganizationScreen(koinViewModel<AdminEditViewModel>(), key.orgNum, true) }
        entry<AdminEditTeamKey>(
            metadata = TwoPaneSceneStrategy.paneTypeMetadata(TransitionType.SlideInRight),
        ) { key -> EditTeamScreen(koinViewModel<AdminEditViewModel>(), key.idToEdit, true) }
        entry<AdminEditTeamMemberKey>(
            metadata = TwoPaneSceneStrategy.paneTypeMetadata(TransitionType.SlideInRight),
        ) { key -> EditTeamMemberScreen(koinViewModel<AdminEditViewModel>(), key.idToEdit, true) }
        // A job's detail menu (list pane); on the desktop its preselected pane opens beside it.
        entry<FeltKulturJobDetailKey>(
            metadata = { key -> TwoPaneSceneStrategy.paneTypeMetadata(key.transition) },
        ) { key ->
            no.callelor.feltadmin.ui.screens.main.sheet.items.components.SplitScreen(
                koinViewModel<no.callelor.feltadmin.jobdetail.repository.AdminViewModel> { parametersOf(key.jobId, key.splitScreenMode) },
                true,
            )
        }
        // A job's document (work order, contract, end report or billing) with its report images and
        // invoice lines, in the right pane
        entry<JobDocumentKey>(
            DefaultContentKeyJobDocumentMapper,
            ArgumentsJobDocumentMapper(TwoPaneSceneStrategy.paneTypeMetadata(TransitionType.SlideInRight)),
        ) { key ->
            DocumentScreen(koinViewModel<JobDetailViewModel> { parametersOf(key.type, key.jobId, key.geometries) }, true)
        }
        // Plant storages: the list (showEditor over the list's MapViewModel)
        entry<PlantStoragesListKey>(
            metadata = TwoPaneSceneStrategy.paneTypeMetadata(PlantStoragesListKey.transition),
        ) { no.callelor.feltadmin.ui.storage.showEditor(koinViewModel<no.callelor.feltadmin.map.viewmodel.MapViewModel>(), false) }
        // A storage's detail: its edit tab (the job form page, which comes with the job detail) and its plant counts
        entry<PlantStorageDetailKey>(
            DefaultContentKeyPlantStorageDetailMapper,
            ArgumentsPlantStorageDetailMapper(TwoPaneSceneStrategy.paneTypeMetadata(TransitionType.SlideInLeft)),
        ) { key -> no.callelor.feltadmin.plantstorage.ui.PlantStorageDetail(key) }
        // The map: the job list's "show in map" (Map2) opens it in the right pane.
        entry<MapKey>(
            DefaultContentKeyMapMapper,
            ArgumentsMapMapper(TwoPaneSceneStrategy.paneTypeMetadata(MapKey.transition)),
        ) { MapScreen(koinViewModel<MapViewModel>(), true) }
        entry<MapIdentityDetailKey>(
            DefaultContentKeyMapIdentityDetailMapper,
            ArgumentsMapIdentityDetailMapper(TwoPaneSceneStrategy.paneTypeMetadata(TransitionType.SlideInRight)),
        ) { key -> renderIdentityForm(koinViewModel<IdentityFormViewModel> { parametersOf(key.item) }, true) }
        entry<FormEngineKey>(
            metadata = { key -> TwoPaneSceneStrategy.paneTypeMetadata(key.transition) },
        ) { key -> ScreenComposables.detailContent(key) }
        // A job's, sub-job's or Skogfond page (detail pane)
        entry<JobDetailPageKey>(
            DefaultContentKeyJobDetailPageMapper,
            ArgumentsJobDetailPageMapper(TwoPaneSceneStrategy.paneTypeMetadata(TransitionType.SlideInRight)),
        ) { key ->
            no.callelor.feltadmin.editor.JobDetailPageScreen(koinViewModel<no.callelor.feltadmin.editor.EditorViewModel> { parametersOf(key) })
        }
        // Export reports of FeltLogg or FeltKultur, with a view model per app
        entry<LogReportsKey>(
            metadata = TwoPaneSceneStrategy.paneTypeMetadata(TransitionType.Fade),
        ) { key ->
            no.callelor.feltadmin.export.ExportReportsScreen(koinViewModel<no.callelor.feltadmin.export.PageViewModel>(key = key.params.name) { parametersOf(key.params) })
        }
        // Adding a map feature, or a new one from a polygon (AddFeature): the layers to draw it in
        entry<MapAddFeatureKey>(
            metadata = { key -> TwoPaneSceneStrategy.paneTypeMetadata(key.transition) },
        ) { key -> no.callelor.feltadmin.mapadd.AddFeatureContent(koinViewModel { parametersOf(key.type) }, true) }
        // The map's layers (MapLayer): base layer and opacities
        entry<MapLayerKey>(
            DefaultContentKeyMapLayerMapper,
            ArgumentsMapLayerMapper(TwoPaneSceneStrategy.paneTypeMetadata(MapLayerKey.transition)),
        ) { no.callelor.feltadmin.maplayers.LayerSelector(koinViewModel(), true) }
    }
