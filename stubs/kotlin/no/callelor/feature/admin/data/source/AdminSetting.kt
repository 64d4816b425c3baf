/*
 * Stand-in for the maker's admin library: what it asks of the program's back end for the org
 * admin's organisation, its machine teams and team members (the program implements it with its
 * native library, GoAdminSettingImpl).
 */
package no.callelor.feature.admin.data.source

import no.callelor.common.BoxList
import no.callelor.common.MachineTeamList
import no.callelor.common.Organization
import no.callelor.common.OrganizationList
import no.callelor.common.TeamMemberList

interface AdminSetting {
    suspend fun setCurrentOrganization(orgNum: String): Boolean

    /** The organisation that the admin works on, or null when the admin has none. */
    suspend fun getCurrentOrgNum(): String?

    suspend fun getAllOrganization(): OrganizationList

    /** The current organisation. */
    suspend fun getOrganization(): Organization

    suspend fun getBoxes(): BoxList

    suspend fun getMachineTeams(): MachineTeamList

    suspend fun getTeamMembers(): TeamMemberList

    /** [phone] is the organisation's contact address. */
    suspend fun saveOrganization(orgNumber: String, name: String, address: String, postalCode: String, city: String, phone: String): Boolean

    /** A null [machineTeamId] makes a new team; [members] are the ids of its machine logins. */
    suspend fun saveMachineTeam(name: String, machineTeamId: Long?, type: String, boxes: List<String>, members: List<String>): Boolean

    suspend fun deleteMachineTeam(machineTeamId: Long): Boolean

    /** [teamId] is the member's id (null for a new member); [boxIds] the teams the member is on. */
    suspend fun saveTeamMember(email: String, teamId: Long?, role: String, firstName: String, lastName: String, phone: String, boxIds: List<String>?): Boolean

    suspend fun deleteTeamMember(id: Long): Boolean
}
