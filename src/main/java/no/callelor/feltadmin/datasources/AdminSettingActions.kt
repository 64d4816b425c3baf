/*
 * The operations of GoAdminSettingImpl that run as objects: each gets the implementation (its
 * PbDataSource) and the arguments in the order that GoAdminSettingImpl passes them, and runs the
 * request class beside it (Save*, Fetch*, SetCurrentOrg) or its own request when there is none.
 */
package no.callelor.feltadmin.datasources

import no.callelor.common.Logger
import no.callelor.common.Organization
import no.callelor.common.OrganizationList
import no.callelor.common.MachineTeamList
import no.callelor.common.TeamMemberList
import no.callelor.feltadmin.messages.EmptyRequest

internal class SetCurrentOrganizationAction(private val setting: GoAdminSettingImpl, private val orgNum: String) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = SetCurrentOrg(setting, orgNum)()
}

/** Every organisation that the admin administers ("GetPBOrganizations"). */
internal class GetAllOrganizationAction(private val setting: GoAdminSettingImpl) : suspend () -> OrganizationList {
    override suspend fun invoke(): OrganizationList {
        val organizations = setting.clientHolder.client().send("GetPBOrganizations", EmptyRequest(), EmptyRequest.ADAPTER, OrganizationList.ADAPTER)
        Logger.log(setting.logTag, "Organizations: $organizations")
        return organizations
    }
}

/** The current organisation ("GetPBOrganization"). */
internal class GetOrganizationAction(private val setting: GoAdminSettingImpl) : suspend () -> Organization {
    override suspend fun invoke(): Organization =
        setting.clientHolder.client().send("GetPBOrganization", EmptyRequest(), EmptyRequest.ADAPTER, Organization.ADAPTER)
}

internal class GetMachineTeamsAction(private val setting: GoAdminSettingImpl) : suspend () -> MachineTeamList {
    override suspend fun invoke(): MachineTeamList = FetchMachineTeams(setting)()
}

internal class GetTeamMembersAction(private val setting: GoAdminSettingImpl) : suspend () -> TeamMemberList {
    override suspend fun invoke(): TeamMemberList = TeamMemberList(teamMembers = FetchTeamMembers(setting)().teamMembers)
}

/** The organisation's contact, passed as phone, is the address that the Organization message carries as email. */
internal class SaveOrganizationAction(
    private val setting: GoAdminSettingImpl,
    private val orgNumber: String,
    private val address: String,
    private val postalCode: String,
    private val city: String,
    private val phone: String,
    private val name: String,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean =
        SaveOrganization(setting, orgNumber, address, postalCode, city, name, phone.ifBlank { null })()
}

/** The team belongs to the current organisation; boxes are its FeltBoks ids and members its machine login ids. */
internal class SaveMachineTeamAction(
    private val setting: GoAdminSettingImpl,
    private val machineTeamId: Long?,
    private val type: String,
    private val name: String,
    private val boxes: List<String>,
    private val members: List<String>,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val orgNum = setting.getCurrentOrgNum() ?: return false
        return SaveMachineTeam(setting, machineTeamId, name, orgNum, members.map(String::toLong), boxes.map(String::toLong))()
    }
}

/** teamId is the member's id (null for a new one); boxIds are the ids of the teams that the member is on. */
internal class SaveTeamMemberAction(
    private val setting: GoAdminSettingImpl,
    private val teamId: Long?,
    private val role: String,
    private val phone: String,
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val boxIds: List<String>?,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val orgNum = setting.getCurrentOrgNum() ?: return false
        return SaveTeamMember(setting, teamId, phone, email, firstName, lastName, orgNum, boxIds?.map(String::toLong))()
    }
}
