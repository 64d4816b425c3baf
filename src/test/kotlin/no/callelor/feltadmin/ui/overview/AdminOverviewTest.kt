/*
 * Signs in as an admin of a fresh administration and checks the AdminOverview that
 * AdminOverviewViewModel emits. It checks the organisation's title, each team row with its members
 * summed up as the subtitle, the first team row's edit target, and the list of members.
 */
package no.callelor.feltadmin.ui.overview

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ModelSuccess
import no.callelor.feature.admin.ui.overview.model.AdminOverview
import no.callelor.feltadmin.adminusers.freshAdministration
import no.callelor.feltadmin.navigation.AdminEditTeam
import org.junit.jupiter.api.Timeout

/** The FeltLogg admin overview through its view model, on the native library's stand-in. */
@Timeout(30)
class AdminOverviewTest {
    private val app = freshAdministration()

    @AfterTest
    fun stop() = app.close()

    @Test
    fun `the overview shows the admin's organisation with its teams and members`() = runBlocking {
        app.signIn("91234567")
        val vm = app.koin.get<AdminOverviewViewModel>()
        // The cast's type argument AdminOverview is not checked at runtime; only ModelSuccess is.
        val overview = withTimeout(5000) { vm.uiState.first { it is ModelSuccess } as ModelSuccess<AdminOverview> }.data
        assertEquals("Vestskog SA", overview.organization?.title)
        // A team without members gets Ingen medlemmer as its subtitle instead of names.
        assertEquals(listOf("Lag Nord" to "Nils Hogstad", "Lag Sør" to "Ingen medlemmer"), overview.teams.rows.map { it.title to it.subtitle })
        // The first team row targets AdminEditTeam with id 1.
        assertEquals(AdminEditTeam(1), overview.teams.rows.first().target)
        assertEquals(listOf("Nils Hogstad", "Siri Lund"), overview.members.rows.map { it.title })
    }
}
