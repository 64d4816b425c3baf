/*
 * Implements AdminSetting by sending named requests through goService.callbacks.call, each with a
 * request message, its adapter and the adapter for the expected reply. Every operation runs inside
 * callOperation under its own name. Several hand their work to action objects that receive this
 * instance, and the inline ones log and return the decoded reply. Deletes call prepareDelete
 * before sending the request and pass the reply to unwrapOrThrow.
 */
package no.callelor.feltadmin.datasources

import no.callelor.common.BoxList
import no.callelor.common.Logger
import no.callelor.common.MachineTeamList
import no.callelor.common.OrgNumResponse
import no.callelor.common.Organization
import no.callelor.common.OrganizationList
import no.callelor.common.TeamMemberList
import no.callelor.feature.admin.data.source.AdminSetting
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.gateway.unwrapOrThrow
import no.callelor.feltadmin.messages.EmptyRequest
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.IdRequest
import no.callelor.util.callOperation

class GoAdminSettingImpl(private val goService: GoInitializer) : AdminSetting, PbDataSource by GoPbDataSource(goService) {
    private val tag = "FeltAdminGoAdminSettingImpl"

    override suspend fun setCurrentOrganization(orgNum: String): Boolean = callOperation("setCurrentOrganization", SetCurrentOrganizationAction(this, orgNum))

    override suspend fun getCurrentOrgNum(): String? = callOperation("getCurrentOrgNum") {
        // If no organization is selected, the first one is set as selected
        val request = goService.callbacks.invokeRpc("OrgAdminGetCurrentOrgNum", EmptyRequest(), EmptyRequest.ADAPTER, OrgNumResponse.ADAPTER)
        // A non-empty orgNum from the server is returned as it is, and an empty one falls through
        // to the fallback below.
        if (request.orgNum.isNotEmpty()) {
            val currentOrgNum = request.orgNum
            Logger.log(tag, "Get current org: $currentOrgNum")
            return@callOperation currentOrgNum
        }

        // With organizations A then B and none selected, A's orgNum is made current through
        // setCurrentOrganization and returned. With an empty list, nothing is set and null is
        // returned.
        val allOrganizations = getAllOrganization()
        val firstOrgNum = allOrganizations.organizations.firstOrNull()?.orgNum

        if (firstOrgNum != null) {
            setCurrentOrganization(firstOrgNum)
        }

        Logger.log(tag, "No current org num set. First org num: $firstOrgNum")

        return@callOperation firstOrgNum
    }

    override suspend fun getAllOrganization(): OrganizationList = callOperation("getAllOrganization", GetAllOrganizationAction(this))

    override suspend fun getOrganization(): Organization = callOperation("getOrganization", GetOrganizationAction(this))

    override suspend fun getBoxes(): BoxList = callOperation("getBoxes") {
        val boxes = goService.callbacks.invokeRpc("GetPBBoxes", EmptyRequest(), EmptyRequest.ADAPTER, BoxList.ADAPTER)
        Logger.log(tag, "Boxes: $boxes")

        return@callOperation boxes
    }

    override suspend fun getMachineTeams(): MachineTeamList = callOperation("getMachineTeams", GetMachineTeamsAction(this))

    override suspend fun getTeamMembers(): TeamMemberList = callOperation("getTeamMembers", GetTeamMembersAction(this))

    /**
     * The arguments reach SaveOrganizationAction in a different order from this signature:
     * orgNumber, address, postalCode, city, phone, then name last.
     */
    override suspend fun saveOrganization(
        orgNumber: String,
        name: String,
        address: String,
        postalCode: String,
        city: String,
        phone: String
    ) = callOperation("saveOrganization", SaveOrganizationAction(this, orgNumber, address, postalCode, city, phone, name))

    /**
     * SaveMachineTeamAction takes machineTeamId first, then type, name, boxes and members, unlike
     * the order declared here.
     */
    override suspend fun saveMachineTeam(
        name: String,
        machineTeamId: Long?,
        type: String,
        boxes: List<String>,
        members: List<String>
    ) = callOperation("saveMachineTeam", SaveMachineTeamAction(this, machineTeamId, type, name, boxes, members))

    override suspend fun deleteMachineTeam(machineTeamId: Long) = callOperation("deleteMachineTeam") {
        Logger.log(tag, "Delete team $machineTeamId")
        prepareDelete()

        // The id is wrapped in an IdRequest, and the reply is read as an EmptyResponse that only
        // goes through unwrapOrThrow.
        val response = goService.callbacks.invokeRpc("DeleteTeamById", IdRequest(machineTeamId), IdRequest.ADAPTER, EmptyResponse.ADAPTER)
        response.unwrapOrThrow()
    }

    /**
     * SaveTeamMemberAction receives teamId, role, phone, firstName, lastName, email and then
     * boxIds, so email moves from first to near last.
     */
    override suspend fun saveTeamMember(
        email: String,
        teamId: Long?,
        role: String,
        firstName: String,
        lastName: String,
        phone: String,
        boxIds: List<String>?
    ) = callOperation("saveTeamMember", SaveTeamMemberAction(this, teamId, role, phone, firstName, lastName, email, boxIds))

    override suspend fun deleteTeamMember(id: Long) = callOperation("deleteTeamMember") {
        Logger.log(tag, "Delete team member $id")
        prepareDelete()

        // Works the same way as deleteMachineTeam but sends the DeleteTeamMember request with the
        // member id.
        val response = goService.callbacks.invokeRpc("DeleteTeamMember", IdRequest(id), IdRequest.ADAPTER, EmptyResponse.ADAPTER)
        response.unwrapOrThrow()
    }

    // Runs before a delete request; currently does nothing.
    private suspend fun prepareDelete() {
    }
}
