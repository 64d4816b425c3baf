/*
 * Checks which menu sections AppStateHolder offers for each signed-in user, and that picking one
 * both sends navigation and marks it selected. Each user gets its own StandInApp, which use closes
 * when its block ends.
 */
package no.callelor.feltadmin.filters

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.StandInApp
import no.callelor.feltadmin.app.ui.datasource.ActionItem
import no.callelor.feltadmin.app.ui.datasource.FeltAdminAppUiModel
import no.callelor.feltadmin.app.ui.datasource.NavigateTo
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.navigation.AdminUsers
import no.callelor.feltadmin.navigation.FeltKultur
import no.callelor.feltadmin.navigation.FeltKulturJobs
import no.callelor.feltadmin.navigation.LogReports
import no.callelor.feltadmin.navigation.PlantStoragesList
import no.callelor.feltadmin.navigation.Settings
import no.callelor.feltadmin.navigation.Skogsbruksplan
import no.callelor.feltadmin.navigation.UserSetup
import org.junit.jupiter.api.Timeout

/** The main menu through AppStateHolder, for a user with both flags and one with none, on the native library's stand-in. */
@Timeout(60)
class MainMenuTest {
    /**
     * Destinations of the menu's action items in menu order, which the assertions compare as whole
     * lists.
     */
    private fun FeltAdminAppUiModel.sections() = menuItems.filterIsInstance<ActionItem>().map { it.action.destination }

    private suspend fun signedIn(number: String, orgNum: String, orgName: String) = StandInApp().also { app ->
        app.signIn(number)
        app.koin.get<CurrentOrganisationDataSource>().setCurrentOrganisation(orgNum, orgName)
    }

    @Test
    fun `the menu shows the sections that the user's flags allow, and a click navigates there`() = runBlocking<Unit> {
        signedIn("91234567", "987654321", "Vestskog SA").use { app ->
            val holder = app.koin.get<AppStateHolder>()
            // Waits for a state that already holds both flagged sections, since earlier states may
            // lack them.
            val menu = holder.uiState.first { UserSetup in it.data.sections() && Skogsbruksplan in it.data.sections() }.data
            assertEquals(listOf(FeltKulturJobs, PlantStoragesList, AdminUsers, FeltKultur, LogReports, Skogsbruksplan, UserSetup), menu.sections())
            assertEquals(Settings, menu.bottomItem.action.destination)
            assertEquals("Skogbruksplan", menu.menuItems.filterIsInstance<ActionItem>().single { it.action.destination == Skogsbruksplan }.title)

            // Subscribed before the click so that its navigation is caught; the selection is then
            // awaited on uiState until the single selected item is that section.
            val sent = async(start = CoroutineStart.UNDISPATCHED) { app.koin.get<SessionState>().getNavigationFlow().first() }
            holder.onAction(NavigateTo(Skogsbruksplan))
            assertEquals(Skogsbruksplan, sent.await())
            holder.uiState.first { state -> state.data.menuItems.filterIsInstance<ActionItem>().single { it.isSelected }.action.destination == Skogsbruksplan }
        }
        signedIn("92345678", "912345678", "Plantefelt AS").use { app ->
            val holder = app.koin.get<AppStateHolder>()
            // Without the flags, the first state already shows the five base sections.
            assertEquals(listOf(FeltKulturJobs, PlantStoragesList, AdminUsers, FeltKultur, LogReports), holder.uiState.first().data.sections())
            // withTimeoutOrNull gives null only if no state with more than five sections shows up
            // within three seconds, so flagged sections must not arrive late for this user.
            assertNull(withTimeoutOrNull(3000) { holder.uiState.first { it.data.sections().size > 5 } })
        }
    }
}
