/*
 * The settings menu's data: builds the page from the signed-in user, the theme, the current
 * organisation and the text density, and carries out the menu's actions. Theme and density are
 * saved in the settings store, whose flows then rebuild the page. The account row's action only
 * asks for the logout dialog through loadingState; the confirmation logs out, after which the
 * sign-in gate returns to the login screen.
 */
package no.callelor.feltadmin.menu.drawer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.datasources.login.SkogsbruksplanVisibility
import no.callelor.feltadmin.datasources.settings.SettingsRepository
import no.callelor.feltadmin.ui.screens.settings.model.AccountAction
import no.callelor.feltadmin.ui.screens.settings.model.LogoutConfirmation
import no.callelor.feltadmin.ui.screens.settings.model.MenuAction
import no.callelor.feltadmin.ui.screens.settings.model.MenuGroup
import no.callelor.feltadmin.ui.screens.settings.model.NavigateTo
import no.callelor.feltadmin.ui.screens.settings.model.SetDensityScale
import no.callelor.feltadmin.ui.screens.settings.model.SetThemeMode
import no.callelor.feltadmin.ui.screens.settings.model.SettingsBuilder

class OrderRepository internal constructor(
    private val builder: SettingsBuilder,
    private val login: SkogsbruksplanVisibility,
    private val sessionState: SessionState,
    private val settings: SettingsRepository,
    private val organisations: CurrentOrganisationDataSource,
) {
    /**
     * One emission per logout request; a buffer of one lets the request wait for the menu's
     * collector instead of being dropped.
     */
    private val logoutRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun menuState(): Flow<DetailModel<MenuGroup>> = combine(
        login.state,
        settings.themeFlow,
        organisations.currentOrganisation,
        settings.densityFlow,
    ) { auth, theme, organisation, density ->
        ContentState(builder.build(auth, theme, organisation, density))
    }

    fun loadingState(): Flow<Unit> = logoutRequests

    suspend fun onAction(action: MenuAction) {
        when (action) {
            is SetThemeMode -> settings.saveTheme(action.mode)
            is SetDensityScale -> settings.saveDensity(action.densityScale)
            is NavigateTo -> sessionState.navigate(action.destination)
            AccountAction -> logoutRequests.emit(Unit)
            LogoutConfirmation -> login.logout()
        }
    }
}
