/*
 * Runs AdminEditViewModel's team and member editors against a fresh administration. One test takes
 * a team through creation, renaming, adding and removing a member, and deletion. The other checks
 * the form's message for a blank name and the message for a bad mobile number. Each step is
 * confirmed by waiting on the roles flow for the expected change. RoleService.refresh runs after
 * sign-in and before the view model is first used.
 */
package no.callelor.feltadmin.ui.overview

import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.feature.admin.data.role.RoleService
import no.callelor.feature.admin.data.role.Roles
import no.callelor.feltadmin.adminusers.freshAdministration
import no.callelor.feltadmin.ui.overview.edit.AdminEditViewModel
import org.junit.jupiter.api.Timeout

/** The org admin's editors through their view model, on the native library's stand-in. */
@Timeout(30)
class AdminEditTest {
    private val app = freshAdministration()

    @AfterTest
    fun stop() = app.close()

    /**
     * lazy builds the view model on first use, which in both tests comes after signIn and refresh.
     */
    private val vm by lazy { app.koin.get<AdminEditViewModel>() }

    /**
     * Waits up to 5 s for a Roles emission that satisfies until, and returns it.
     */
    private suspend fun roles(until: (Roles) -> Boolean): Roles = withTimeout(5000) { vm.roles.first(until) }

    @Test
    fun `a team is created, renamed, gets a member who is removed again, and is deleted`() = runBlocking {
        app.signIn("91234567")
        app.koin.get<RoleService>().refresh()
        // A null team creates a new one; passing an existing team, as two lines below, renames it.
        vm.saveTeam(null, "Lag Vest")
        val team = roles { r -> r.teams.any { it.machineTeamName == "Lag Vest" } }.teams.first { it.machineTeamName == "Lag Vest" }
        vm.saveTeam(team, "Lag Vest 2")
        roles { r -> r.teams.any { it.id == team.id && it.machineTeamName == "Lag Vest 2" } }
        // The last argument lists the team ids the member joins, and member.userGroupIds is
        // checked against it below.
        vm.saveMember(null, "Ola", "Berg", "967 89 012", "", listOf(team.id))
        val member = roles { r -> r.members.any { it.lastName == "Berg" } }.members.first { it.lastName == "Berg" }
        assertEquals(listOf(team.id), member.userGroupIds)
        vm.deleteMember(member.userId)
        roles { r -> r.members.none { it.lastName == "Berg" } }
        vm.deleteTeam(team.id)
        roles { r -> r.teams.none { it.id == team.id } }
        // Ends the block in Unit, so the test function returns Unit rather than the Roles from the
        // line above.
        Unit
    }

    @Test
    fun `a blank name gets the form's message and the library's refusal its own`() = runBlocking {
        app.signIn("91234567")
        app.koin.get<RoleService>().refresh()
        vm.saveTeam(null, "  ")
        assertEquals("Fyll ut feltene som trengs", withTimeout(5000) { vm.message.first { it != null } })
        vm.saveMember(null, "Ola", "Berg", "123", "", emptyList())
        // The predicate skips the blank-name message still held in message, so it waits for the
        // next one.
        assertEquals("Ugyldig mobilnummer: 123", withTimeout(5000) { vm.message.first { it != "Fyll ut feltene som trengs" } })
    }
}
