package no.callelor.feltadmin.menu.drawer

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ContentState
import no.callelor.common.model.login.LoginIdentifierType.MobileNumber
import no.callelor.common.model.login.ValidateCodeStatus
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.database.SettingsStore
import no.callelor.feltadmin.datasources.login.NotLoggedIn
import no.callelor.feltadmin.datasources.login.ShownState
import no.callelor.feltadmin.datasources.login.SkogsbruksplanVisibility
import no.callelor.feltadmin.datasources.settings.SettingsRepository
import no.callelor.feltadmin.ui.screens.settings.model.AccountAction
import no.callelor.feltadmin.ui.screens.settings.model.LogoutConfirmation
import no.callelor.feltadmin.ui.screens.settings.model.MenuAction
import no.callelor.feltadmin.ui.screens.settings.model.MenuGroup
import no.callelor.feltadmin.ui.screens.settings.model.SetDensityScale
import no.callelor.feltadmin.ui.screens.settings.model.SetThemeMode
import no.callelor.feltadmin.ui.screens.settings.model.SettingEntry
import org.junit.jupiter.api.Timeout

/** The settings menu through its view model, on the native library's stand-in. */
@Timeout(30)
class SettingsViewModelTest {
    private val app = StandInApp()

    @AfterTest
    fun stop() = app.close()

    private val vm: SettingsViewModel = app.koin.get()

    /** The row actions of the menu page as it stands, once the page is built. */
    private suspend fun actions(): List<MenuAction> =
        actionsOf(withTimeout(5000) { vm.uiState.first { it is ContentState } }.data as MenuGroup)

    private fun actionsOf(page: MenuGroup): List<MenuAction> = page.entries.flatMap { it.items }
        .filterIsInstance<SettingEntry>().flatMap { listOfNotNull(it.clickAction, it.secondaryAction) }

    @Test
    fun `the theme and density rows change the settings, which the store keeps`() = runBlocking<Unit> {
        val theme = actions().filterIsInstance<SetThemeMode>().single()
        vm.onAction(theme)
        val fresh = SettingsRepository(app.koin.get<SettingsStore>())
        withTimeout(5000) { fresh.themeFlow.first { it == theme.mode } }

        val density = actions().filterIsInstance<SetDensityScale>().single()
        vm.onAction(density)
        withTimeout(5000) { SettingsRepository(app.koin.get<SettingsStore>()).densityFlow.first { it == density.densityScale } }
        // The page is built again from what was saved: the theme row now offers the step after.
        withTimeout(5000) { vm.uiState.first { it is ContentState && theme !in actionsOf(it.data as MenuGroup) } }
    }

    @Test
    fun `the account row asks to log out, and the confirmation signs the user out`() = runBlocking {
        val login = app.koin.get<SkogsbruksplanVisibility>()
        val code = app.sendCode("91234567")
        assertEquals(ValidateCodeStatus.Success, login.validateActivationCode("91234567", code, MobileNumber))
        withTimeout(5000) { login.state.first { it is ShownState } }

        // The request is a shared flow without replay: the collector is in place before the click.
        val dialog = async(start = CoroutineStart.UNDISPATCHED) { vm.loading.first() }
        vm.onAction(withTimeout(5000) { actions().filterIsInstance<AccountAction>().single() })
        withTimeout(5000) { dialog.await() }

        vm.onAction(LogoutConfirmation)
        withTimeout(5000) { login.state.first { it is NotLoggedIn } }
        // The state is set before the flag, on the refresh's own coroutine.
        assertFalse(withTimeout(5000) { login.loggedIn.first { !it } })
    }
}
