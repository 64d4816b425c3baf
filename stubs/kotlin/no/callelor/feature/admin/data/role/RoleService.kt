/*
 * Stand-in for the maker's admin library: what the org admin administers, by role (the
 * organisation, its team members, boxes and machine teams), loaded through AdminSetting and kept
 * as one state that each request updates.
 */
package no.callelor.feature.admin.data.role

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.callelor.common.BoxList
import no.callelor.common.MachineTeam
import no.callelor.common.Organization
import no.callelor.common.TeamMember
import no.callelor.feature.admin.data.source.AdminSetting

enum class AdminRole { Org, Member, Box, Team }

/** What is loaded so far; [error] is the last request's failure, cleared by the next success. */
data class Roles(
    val loaded: Set<AdminRole> = emptySet(),
    val orgNum: String? = null,
    val organization: Organization? = null,
    val organizations: List<Organization> = emptyList(),
    val members: List<TeamMember> = emptyList(),
    val boxes: BoxList? = null,
    val teams: List<MachineTeam> = emptyList(),
    val error: Throwable? = null,
)

class RoleService(private val setting: AdminSetting) {
    private val roles = MutableStateFlow(Roles())

    fun observeRoles(): StateFlow<Roles> = roles

    /** Loads every role again. */
    suspend fun refresh() = requestRoles(*AdminRole.entries.toTypedArray())

    suspend fun requestRoles(vararg which: AdminRole) = which.forEach { requestRole(it) }

    suspend fun requestRole(role: AdminRole) {
        try {
            when (role) {
                AdminRole.Org -> {
                    val orgNum = setting.getCurrentOrgNum()
                    val organization = orgNum?.let { setting.getOrganization() }
                    val organizations = setting.getAllOrganization().organizations
                    roles.update { it.copy(orgNum = orgNum, organization = organization, organizations = organizations) }
                }
                AdminRole.Member -> setting.getTeamMembers().teamMembers.let { members -> roles.update { it.copy(members = members) } }
                AdminRole.Box -> setting.getBoxes().let { boxes -> roles.update { it.copy(boxes = boxes) } }
                AdminRole.Team -> setting.getMachineTeams().machineTeams.let { teams -> roles.update { it.copy(teams = teams) } }
            }
            roles.update { it.copy(loaded = it.loaded + role, error = null) }
        } catch (e: Exception) {
            roles.update { it.copy(error = e) }
        }
    }
}
