/*
 * Builds a themed screen tree in Compose whose contents depend on app start-up.
 * renderSettings reads theme mode and font size from AppController flows and wraps everything in
 * PlatformTheme. renderMapSection picks a compact or wide layout from the given width and switches
 * on the controller's init state. Only after Success does renderFeatureContent run the sign-in
 * gate.
 */
package no.callelor.feltadmin.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import kotlinx.coroutines.launch
import no.callelor.common.model.region.Region
import no.callelor.common.model.device.DeviceInfo
import no.callelor.design.android.components.debug.DebugInfo
import no.callelor.design.android.components.divider.AppDivider
import no.callelor.design.android.components.divider.Vertical
import no.callelor.design.android.components.feedback.fullscreen.FullScreenInfo
import no.callelor.design.android.components.feedback.fullscreen.FullScreenProgress
import no.callelor.design.ui.theme.density.FontSize
import no.callelor.design.android.components.theme.PlatformTheme
import no.callelor.design.android.components.theme.Settings
import no.callelor.feature.config.FeatureConfig
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.settings.ThemeMode
import no.callelor.feltadmin.datasources.settings.ThemeModel
import no.callelor.feltadmin.navigation2.AppScreen
import no.callelor.feltadmin.navigation2.BackStackRenderEffect
import no.callelor.feltadmin.navigation2.LoadingScreen
import no.callelor.feltadmin.navigation2.LoginScreen
import no.callelor.feltadmin.navigation2.MainScreen
import no.callelor.feltadmin.navigation2.OrgPickerScreen
import no.callelor.feltadmin.navigation2.TwoPaneSceneStrategy
import no.callelor.feltadmin.navigation2.feltAdminEntries
import no.callelor.feltadmin.ui.home.HomeScreen
import no.callelor.feltadmin.ui.home.HomeViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun renderSettings(
    width: Dp,
    featureConfig: FeatureConfig,
) {
    val appController: AppController = koinInject()
    // Until the flow emits, ThemeModel.defaultMode is used, so the first frame may render with the
    // default theme rather than the stored one.
    val themeMode: ThemeMode by appController.stateFlow.collectAsState(ThemeModel.defaultMode)
    val fontSize: FontSize by appController.eventFlow.collectAsState(FontSize.Default)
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

/**
 * The gate: GateStateCollector moves it between Loading, Login, OrgPicker and Main as the user
 * signs in and picks an organisation, and keeps the back stack in step.
 */
@Composable
private fun renderFeatureContent(
    featureConfig: FeatureConfig,
    isCompact: Boolean,
) {
    val backStack = remember { mutableStateListOf<NavKey>() }
    val gateState = remember { mutableStateOf<AppScreen>(LoadingScreen) }
    val region: Region = koinInject()
    val organisations: CurrentOrganisationDataSource = koinInject()
    LaunchedEffect(Unit) {
        GateStateCollector(region, organisations, backStack, gateState).run()
    }
    BackStackRenderEffect(backStack, koinInject(), koinInject(), koinInject(), featureConfig)
    when (gateState.value) {
        LoadingScreen -> FullScreenProgress()
        LoginScreen -> LoginContent()
        OrgPickerScreen -> HomeScreen(koinViewModel<HomeViewModel>(), true)
        MainScreen -> Row {
            MainMenu()
            // A cleared stack (a new organisation) is filled again by the gate.
            if (backStack.isEmpty()) FullScreenProgress() else NavDisplay(
                backStack = backStack,
                onBack = { backStack.removeLastOrNull() },
                // Each entry gets its own ViewModel store, so its koinViewModel calls get their own instances.
                entryDecorators = listOf(rememberSaveableStateHolderNavEntryDecorator(), rememberViewModelStoreNavEntryDecorator()),
                sceneStrategies = listOf(TwoPaneSceneStrategy(isCompact)),
                entryProvider = feltAdminEntries(),
            )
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
    Box(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
        // The vertical divider appears only in the wide layout.
        if (isCompact.not()) {
            AppDivider(Modifier.fillMaxHeight(), MaterialTheme.colorScheme.outlineVariant, Vertical)
        }
        // InitInProgress("") is the value until the controller's flow first emits, so a progress
        // screen with an empty title shows first.
        val state: InitState by appController.initStatusFlow.collectAsState(Initialising(""))
        // Copying the delegated state into a local val lets the is-checks smart-cast for
        // message().
        when (val state1 = state) {
            is Success -> renderFeatureContent(featureConfig, isCompact)
            is Initialising -> FullScreenProgress(title = state1.message)
            is Failed -> FullScreenInfo(title = state1.message)
        }
        // Debug info is visible only in the wide layout, the same condition as the divider.
        DebugInfo(deviceInfo, debugInfoVisible = isCompact.not())
    }
}
