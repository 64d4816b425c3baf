/*
 * Builds a themed screen tree in Compose whose contents depend on app start-up and module loading.
 * renderSettings reads theme mode and font size from AppController flows and wraps everything in
 * PlatformTheme. renderMapSection picks a compact or wide layout from the given width and switches
 * on the controller's init state. Only after InitSuccess does renderFeatureContent run; it loads
 * module items once and switches on the resulting LoadState. The shared items list is filled by
 * the load call and then handed to ModuleSetup and renderList, with all dependencies obtained
 * through koinInject.
 */
package no.callelor.feltadmin.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultUserProfile
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.registry.ModuleRegistry
import no.callelor.common.model.selection.SelectionModel
import no.callelor.design.android.components.debug.DebugInfo
import no.callelor.design.android.components.divider.AppDivider
import no.callelor.design.android.components.divider.Vertical
import no.callelor.design.android.components.feedback.fullscreen.FullScreenInfo
import no.callelor.design.android.components.feedback.fullscreen.FullScreenProgress
import no.callelor.design.android.components.theme.FontSize
import no.callelor.design.android.components.theme.PlatformTheme
import no.callelor.design.android.components.theme.Settings
import no.callelor.feature.config.FeatureConfig
import no.callelor.feature.config.FeatureRegistry
import no.callelor.feltadmin.datasources.modules.remote.ModuleDataSource
import no.callelor.feltadmin.datasources.organisation.OrganisationRepository
import no.callelor.feltadmin.datasources.settings.ThemeMode
import no.callelor.feltadmin.datasources.settings.ThemeModel
import no.callelor.feltadmin.ui.home.modules.ListContainer
import no.callelor.feltadmin.ui.home.modules.LoadState
import no.callelor.feltadmin.ui.home.modules.ModuleItem
import no.callelor.feltadmin.ui.home.modules.ModuleSetup
import no.callelor.feltadmin.ui.home.modules.NotAvailable
import no.callelor.feltadmin.ui.home.modules.OnboardingRequired
import no.callelor.feltadmin.ui.home.modules.ReportsList
import no.callelor.feltadmin.navigation2.StartScreen
import no.callelor.feltadmin.ui.shell.events.AppEvent
import no.callelor.feltadmin.ui.shell.scaffold.AppScaffold
import no.callelor.library.viewmodel.rememberViewModelStoreOwner
import org.koin.compose.koinInject

@Composable
fun renderSettings(
    width: Dp,
    featureConfig: FeatureConfig,
) {
    val appController: AppController = koinInject()
    // Until the flow emits, ThemeModel.defaultMode is used, so the first frame may render with the
    // default theme rather than the stored one.
    val themeMode: ThemeMode by appController.themeMode().collectAsState(ThemeModel.defaultMode)
    val fontSize: FontSize by appController.fontSize().collectAsState(FontSize.Default)
    val deviceInfo: DeviceInfo = koinInject()

    PlatformTheme(
        isDarkMode = when (themeMode) {
            ThemeMode.Light -> false
            ThemeMode.Dark -> true
            ThemeMode.Auto -> isSystemInDarkTheme()
        },
        fontSize = fontSize.uiScale,
    ) {
        renderMapSection(
            width,
            appController,
            featureConfig,
            deviceInfo,
        )
    }
}

@Composable
private fun renderFeatureContent(
    featureConfig: FeatureConfig,
    isCompact: Boolean,
) {
    Box(modifier = Modifier) {
        // These lookups sit inside the Box, so they happen only when init has succeeded and this
        // composable is shown.
        val viewModel: HomeViewModel = koinInject()
        val profile by viewModel.profile().collectAsState(DefaultUserProfile())
        val organisationRepository: OrganisationRepository = koinInject()
        val selection: SelectionModel = koinInject()
        val moduleRegistry: ModuleRegistry = koinInject()
        val moduleDataSource: ModuleDataSource = koinInject()
        val featureRegistry: FeatureRegistry = koinInject()
        // remember keeps one list across recompositions, and because it is a snapshot state list,
        // items the loader adds cause readers such as renderList to recompose.
        val items = remember { mutableStateListOf<ModuleItem>() }
        var loadState: LoadState by remember {
            // StartScreen maps to a progress indicator, so the user sees loading until load
            // returns.
            mutableStateOf<LoadState>(StartScreen)
        }

        // Runs once: fills the module list and picks the screen to show.
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once per entry into composition; if init state leaves
            // InitSuccess and comes back, the items list and load state are recreated and loading
            // runs again.
            loadState = moduleDataSource.load(moduleRegistry, items)
        }

        val coroutineScope = rememberCoroutineScope()
        // Each event is launched on a scope tied to this composable, so pending handlers are
        // cancelled when it leaves composition.
        val onEvent: (AppEvent) -> Unit = { event ->
            coroutineScope.launch { viewModel.onEvent(event) }
        }

        when (loadState) {
            StartScreen -> FullScreenProgress()
            // The screen inside gets the owner from rememberViewModelStoreOwner as
            // LocalViewModelStoreOwner instead of the surrounding one.
            OnboardingRequired -> CompositionLocalProvider(
                LocalViewModelStoreOwner provides rememberViewModelStoreOwner(),
            ) {
                OnboardingScreen()
            }
            NotAvailable -> CompositionLocalProvider(
                LocalViewModelStoreOwner provides rememberViewModelStoreOwner(),
            ) {
                NotAvailableScreen()
            }
            // With ReportsList but no items, nothing is drawn inside the Box: no progress and no
            // message.
            ReportsList -> if (items.isNotEmpty()) {
                // ModuleSetup is composed before the scaffold, using the same items, selection and
                // registries that the list shows.
                ModuleSetup(items, selection, organisationRepository, featureRegistry, featureConfig)
                AppScaffold(profile, onEvent, organisationRepository, isCompact) {
                    renderList(items, selection, isCompact)
                }
            }
        }
    }
}

@Composable
private fun renderMapSection(
    width: Dp,
    appController: AppController,
    featureConfig: FeatureConfig,
    deviceInfo: DeviceInfo,
) {
    // The comparison is strict: a width equal to Settings.MinWidth counts as wide, not compact.
    val isCompact = width < Settings.MinWidth
    Box(modifier = Modifier.background(MaterialTheme.colorScheme.n)) {
        // The vertical divider appears only in the wide layout.
        if (isCompact.not()) {
            AppDivider(Modifier.fillMaxHeight(), MaterialTheme.colorScheme.n, Vertical)
        }
        // InitInProgress("") is the value until the controller's flow first emits, so a progress
        // screen with an empty title shows first.
        val state: InitState by appController.stateFlow().collectAsState(InitInProgress(""))
        // Copying the delegated state into a local val lets the is-checks smart-cast for
        // message().
        when (val state1 = state) {
            is InitSuccess -> renderFeatureContent(featureConfig, isCompact)
            is InitInProgress -> FullScreenProgress(title = state1.message())
            is InitFailed -> FullScreenInfo(title = state1.message())
        }
        // Debug info is visible only in the wide layout, the same condition as the divider.
        DebugInfo(deviceInfo, debugInfoVisible = isCompact.not())
    }
}

@Composable
private fun renderList(
    items: List<ModuleItem>,
    selection: SelectionModel,
    isCompact: Boolean,
) {
    // Forwards all arguments unchanged; compact mode is decided once in renderMapSection and
    // passed down.
    ListContainer(
        items,
        selection,
        isCompact,
    )
}
