/*
 * Turns navigation actions from the session into edits of a Navigation 3 back stack of NavKey
 * entries, or into side effects such as opening, sharing, emailing or viewing files.
 * BackStackRenderEffect starts a single collector on the session's action stream and hands each
 * action to handleAction, which changes the caller's mutable back stack in place. Share requests
 * pass through openFile, which exports the file first and may hand a FileViewer action to
 * sessionState. The list passed in must be the same one the UI renders, or these edits have no
 * visible effect.
 */
package no.callelor.feltadmin.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.flow.filterIsInstance
import no.callelor.common.Logger
import no.callelor.common.model.Params
import no.callelor.common.model.session.SessionState
import no.callelor.feature.files.ExportStatus
import no.callelor.feature.config.FeatureConfig
import no.callelor.feature.files.FeatureRepository
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.navigation.*
import no.callelor.library.navigation.clearBackStack
import no.callelor.library.navigation.containsType
import no.callelor.library.navigation.navigateTo
import no.callelor.library.navigation.removeAllOfType
import no.callelor.library.navigation.removeWhere

@Composable
fun BackStackRenderEffect(
    backStack: MutableList<NavKey>,
    sessionState: SessionState,
    feltDataSource: FeltDataSource,
    featureRepository: FeatureRepository,
    config: FeatureConfig
) {
    // The constant key means the effect launches once when this composable enters composition and
    // is not restarted on recomposition, so the collector keeps using the parameter instances
    // captured at that first launch.
    LaunchedEffect("feltadmin_nav3_bridge") {
        // Actions are handled one at a time in arrival order, so a slow suspending step such as a
        // file export delays every later action.
        sessionState.getNavigationFlow().filterIsInstance<NavigationAction>().collect { action ->
            handleAction(
                action = action,
                backStack = backStack,
                sessionState = sessionState,
                feltDataSource = feltDataSource,
                featureRepository = featureRepository,
                config = config
            )
        }
    }
}

suspend fun handleAction(
    action: NavigationAction,
    backStack: MutableList<NavKey>,
    sessionState: SessionState,
    feltDataSource: FeltDataSource,
    featureRepository: FeatureRepository,
    config: FeatureConfig
) {
    when (action) {
        is ClearNavigation -> backStack.clearBackStack()
        is FinishRightPane -> if (backStack.size > 1) {
            backStack.removeAt(backStack.lastIndex)
        } else if (backStack.size == 0) {
            backStack.navigateTo(FeltKulturJobsKey)
        }

        is OpenFile -> config.openLocalFile(action.filePath)
        is ShareFile -> openFile(featureRepository, config, action, sessionState)
        is SendEmail -> {
            val (files, subject, body, recipients) = action
            config.sendEmail(files, subject, body, recipients)
        }
        is ViewDocument -> config.viewDocument(action.filePath)
        is OpenUrl -> config.openLocalFile(action.url)
        is PlantStorageAction -> {
            // Clearing first makes the chosen section the only entry, so top-level menu choices
            // replace history instead of piling up.
            backStack.clear()
            backStack.navigateTo(
                when (action) {
                    Settings -> SettingsKey
                    UserSetup -> FeltLoggAdminOverviewKey
                    FeltKulturJobs -> FeltKulturJobsKey
                    AdminUsers -> FeltAdminUsersKey
                    PlantStoragesList -> PlantStoragesListKey
                    Skogsbruksplan -> SkogsbruksplanKey
                    // LogReports and FeltKultur share one key type and differ only in the Params
                    // value they carry.
                    LogReports -> LogReportsKey(Params.FeltLogg)
                    FeltKultur -> LogReportsKey(Params.FeltKultur)
                }
            )
        }
        is PaneAction -> {
            // The predicate is true only when the new action is itself Map2. Then every MapKey is
            // removed. For any other destination nothing is removed, even with finishRightPane
            // set.
            if (action.popEntireRightStack) {
                val isMapAction = action is Map2
                backStack.removeWhere { key -> key is MapKey && isMapAction }
            }
            when (action) {
                is Map2 -> {
                    // The data source is told to show loading and move to the geometries before
                    // the stack is checked. An existing MapKey entry is reused rather than pushed
                    // a second time.
                    feltDataSource.showLoading()
                    feltDataSource.navigate(action.mapMode)
                    if (!backStack.containsType(MapKey::class)) backStack.navigateTo(MapKey)
                }

                is FileViewer -> {
                    // Removing older entries of this type first leaves at most one file viewer on
                    // the stack, now showing the new path.
                    backStack.removeAllOfType(FileViewerKey::class)
                    backStack.navigateTo(FileViewerKey(action.filePath))
                }

                is FormEngine -> {
                    // Same rule as the file viewer: a new form replaces any open FormEngineKey
                    // entry rather than stacking on it.
                    backStack.removeAllOfType(FormEngineKey::class)
                    backStack.navigateTo(FormEngineKey(action.type))
                }

                else -> backStack.navigateTo(
                    when (action) {
                        // Object actions such as PickFeltAdmin, Logs and MapLayer are matched by
                        // equality, and the data-carrying actions by type. Each one is pushed as a
                        // new entry on top of the stack.
                        PickFeltAdmin -> PickFeltAdminOrgStackKey
                        is JobDetailMenu -> FeltKulturJobDetailKey(action.jobId, action.splitScreenMode)
                        is JobDetailPage -> JobDetailPageKey(
                            action.type,
                            action.jobId,
                            action.globalIdChild,
                            action.popEntireRightStack
                        )

                        is JobDocument -> JobDocumentKey(
                            action.type,
                            action.jobId,
                            action.geometries
                        )

                        is PlantStoragesDetail -> PlantStorageDetailKey(
                            action.jobId,
                            action.type,
                            action.geometries
                        )

                        is EditAdminUser -> EditAdminUserKey(action.orgNum, action.orgName)
                        Logs -> LogsKey
                        ContactSupport -> ContactSupportKey
                        is MapIdentityDetail -> MapIdentityDetailKey(action.item)
                        MapLayer -> MapLayerKey
                        is AddFeature -> MapAddFeatureKey(action.type)
                        is AdminEditTeamMember -> AdminEditTeamMemberKey(action.idToEdit)
                        is AdminEditTeam -> AdminEditTeamKey(action.idToEdit)
                        is AdminEditOrganization -> AdminEditOrganizationKey(action.orgNum)
                        is Map2 -> MapKey
                        is FileViewer -> FileViewerKey(action.filePath)
                        is FormEngine -> FormEngineKey(action.type)
                    }
                )
            }
        }
    }
}

private suspend fun openFile(
    featureRepository: FeatureRepository,
    config: FeatureConfig,
    action: ShareFile,
    sessionState: SessionState
) {
    // Export runs before anything else, and its status picks the handling.
    val status = featureRepository.exportFile(action.filePath)
    when (status) {
        // Images and PDFs go to the in-app viewer by passing a FileViewer action to
        // sessionState.navigate rather than editing the back stack here.
        ExportStatus.Image, ExportStatus.PDF -> sessionState.navigate(
            FileViewer(
                action.filePath
            )
        )

        // Failures are only logged, so the user gets no feedback from this function. All other
        // statuses fall through to openLocalFile.
        ExportStatus.MissingPath -> Logger.e("FeltAdminNav3Bridge", "Failed to open file. Missing path.")
        ExportStatus.Failed -> Logger.e("FeltAdminNav3Bridge", "Failed to open file")
        else -> config.openLocalFile(action.filePath)
    }
}
