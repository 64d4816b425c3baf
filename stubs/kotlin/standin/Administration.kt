/*
 * Stand-in for the native Go library's administration calls: organisations with their org admins,
 * and the machine teams and team members of the organisation that the org admin works on. The
 * seed rows (organisation, organisation-details, org-admin, externally-managed, machine-team,
 * team-member) give the start; every save and delete is kept as one table per kind (a list
 * message, Base64 in the store). The org admin is the signed-in user: an organisation is theirs
 * when they are among its admins, and one that they create gets them as its admin.
 */
package standin

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import java.util.Base64
import no.callelor.common.ApiRequest
import no.callelor.common.ApiResponse
import no.callelor.common.BoxList
import no.callelor.common.ContractorTeamMemberList
import no.callelor.common.MachineTeam
import no.callelor.common.MachineTeamList
import no.callelor.common.OrgAdmin
import no.callelor.common.OrgNumResponse
import no.callelor.common.Organization
import no.callelor.common.OrganizationList
import no.callelor.common.SetCurrentOrgRequest
import no.callelor.common.TeamMember
import no.callelor.common.TeamMemberList
import no.callelor.feltadmin.messages.EmptyResponse
import no.callelor.feltadmin.messages.IdRequest
import no.callelor.feltadmin.messages.OrgAdminStatusResult
import no.callelor.feltadmin.messages.OrgsMissingOrgAdminResponse

internal class Administration(private val store: () -> Store) {

    /** A table kept in the store under [key] as an encoded list message, seeded until the first save. */
    private fun <T> table(key: String, adapter: ProtoAdapter<T>, seed: () -> T): T =
        store().saved(key)?.let { adapter.decode(Base64.getDecoder().decode(it)) } ?: seed()

    private fun <T : Message<T, *>> save(key: String, value: T) =
        store().save(key, Base64.getEncoder().encodeToString(value.encode()))

    /** Every organisation with its org admins; seed rows: organisation, org-admin, externally-managed. */
    private fun orgAdmins(): OrgsMissingOrgAdminResponse = table("orgAdmins", OrgsMissingOrgAdminResponse.ADAPTER) {
        val managed = store().rows("externally-managed").map { it[0] }
        OrgsMissingOrgAdminResponse(orgs = store().rows("organisation").map { org ->
            val admins = store().rows("org-admin").filter { it[0] == org[0] }
                .map { OrgAdmin(firstname = it[1], lastname = it[2], username = it[3]) }
            OrgAdminStatusResult(
                displayValue = org[1],
                orgNum = org[0],
                hasAdmin = admins.isNotEmpty() || org[0] in managed,
                externallyManaged = org[0] in managed,
                admins = admins,
            )
        })
    }

    private fun String.isPhoneNumber() = length == 8 && all(Char::isDigit)

    /** The list with [row] in place of the one that [same] picks, or added at the end. */
    private fun <T> List<T>.replaced(row: T, same: (T) -> Boolean): List<T> =
        if (any(same)) map { if (same(it)) row else it } else this + row

    /** Every organisation with its details; seed rows: organisation, organisation-details. */
    private fun organizations(): OrganizationList = table("organizations", OrganizationList.ADAPTER) {
        OrganizationList(organizations = store().rows("organisation").map { org ->
            val details = store().rows("organisation-details").firstOrNull { it[0] == org[0] }
            Organization(
                orgNum = org[0], name = org[1], address = details?.get(1).orEmpty(), postalCode = details?.get(2).orEmpty(),
                postalCity = details?.get(3).orEmpty(), email = details?.get(4),
            )
        })
    }

    fun teams(): MachineTeamList = table("machineTeams", MachineTeamList.ADAPTER) {
        MachineTeamList(machineTeams = store().rows("machine-team").map {
            MachineTeam(id = it[0].toLong(), machineTeamName = it[1], orgNum = it[2])
        })
    }

    private fun members(): TeamMemberList = table("teamMembers", TeamMemberList.ADAPTER) {
        TeamMemberList(teamMembers = store().rows("team-member").map {
            TeamMember(
                userId = it[0].toLong(), mobileNumber = it[1], email = it[2], firstName = it[3], lastName = it[4], orgNum = it[5],
                userGroupIds = it.getOrElse(6) { "" }.split(",").filter(String::isNotBlank).map { id -> id.trim().toLong() },
            )
        })
    }

    /** The signed-in user's seed row: mobile number, first name, last name, … */
    private fun signedIn(): List<String> = store().saved("user")
        ?.let { number -> store().rows("user").firstOrNull { it[0] == number } }
        ?: throw IllegalStateException("bruker ikke logget inn")

    /** The organisations that the signed-in user is an org admin of. */
    private fun administered(): List<String> {
        val number = signedIn()[0]
        return orgAdmins().orgs.filter { org -> org.admins.any { it.username == number } }.map { it.orgNum }
    }

    /** The organisation that the admin works on: the one chosen, else none. */
    private fun currentOrg(): String = store().saved("orgAdminOrg")?.takeIf { it in administered() }.orEmpty()

    private fun requireCurrentOrg(): String = currentOrg().ifEmpty { throw IllegalStateException("Ingen organisasjon er valgt") }

    val rpcs: Map<String, (ByteArray) -> Message<*, *>> = mapOf(
        // The organisations that lack an org admin, and those whose admins are kept elsewhere.
        "OrgsMissingOrgAdmin" to {
            val names = organizations().organizations.associate { it.orgNum to it.name }
            OrgsMissingOrgAdminResponse(orgs = orgAdmins().orgs.filter { it.admins.isEmpty() }.map {
                OrgAdminStatusResult(names[it.orgNum] ?: it.displayValue, it.orgNum, it.hasAdmin, it.externallyManaged, it.admins)
            })
        },
        // The request carries the organisation number (baseUrl) and the new admin: first name,
        // last name and mobile number (username).
        "AddContractor" to { bytes ->
            val request = ApiRequest.ADAPTER.decode(bytes)
            val admin = requireNotNull(request.orgAdmin) { "Mangler administrator" }
            val all = orgAdmins()
            val org = all.orgs.firstOrNull { it.orgNum == request.baseUrl }
            when {
                org == null -> throw IllegalArgumentException("Ukjent organisasjon ${request.baseUrl}")
                org.hasAdmin -> throw IllegalStateException("${org.displayValue} har allerede en administrator")
                admin.firstname.isBlank() || admin.lastname.isBlank() -> throw IllegalArgumentException("Fornavn og etternavn må fylles ut")
                !admin.username.isPhoneNumber() -> throw IllegalArgumentException("Ugyldig mobilnummer: ${admin.username}")
            }
            save("orgAdmins", OrgsMissingOrgAdminResponse(orgs = all.orgs.map {
                if (it.orgNum != request.baseUrl) it else OrgAdminStatusResult(
                    displayValue = it.displayValue, orgNum = it.orgNum, hasAdmin = true,
                    externallyManaged = it.externallyManaged, admins = it.admins + admin,
                )
            }))
            ApiResponse(success = true)
        },
        "OrgAdminGetCurrentOrgNum" to { OrgNumResponse(orgNum = currentOrg()) },
        "OrgAdminSetCurrentOrgNum" to { bytes ->
            val orgNum = SetCurrentOrgRequest.ADAPTER.decode(bytes).orgNum
            require(orgNum.length == 9 && orgNum.all(Char::isDigit)) { "Ugyldig organisasjonsnummer: $orgNum" }
            store().save("orgAdminOrg", orgNum)
            ApiResponse(success = true)
        },
        "GetPBOrganizations" to {
            val mine = administered()
            OrganizationList(organizations = organizations().organizations.filter { it.orgNum in mine })
        },
        "GetPBOrganization" to {
            val orgNum = requireCurrentOrg()
            organizations().organizations.first { it.orgNum == orgNum }
        },
        // A known organisation is saved only by its admin; a new one gets the signed-in user as its admin.
        "SavePBOrganization" to { bytes ->
            val org = Organization.ADAPTER.decode(bytes)
            require(org.orgNum.length == 9 && org.orgNum.all(Char::isDigit)) { "Ugyldig organisasjonsnummer: ${org.orgNum}" }
            require(org.name.isNotBlank()) { "Navnet må fylles ut" }
            val all = organizations().organizations
            if (all.any { it.orgNum == org.orgNum }) {
                check(org.orgNum in administered()) { "Du er ikke administrator for ${org.orgNum}" }
            } else {
                val user = signedIn()
                val admins = orgAdmins()
                save("orgAdmins", OrgsMissingOrgAdminResponse(orgs = admins.orgs + OrgAdminStatusResult(
                    displayValue = org.name, orgNum = org.orgNum, hasAdmin = true,
                    admins = listOf(OrgAdmin(firstname = user[1], lastname = user[2], username = user[0])),
                )))
            }
            save("organizations", OrganizationList(organizations = all.replaced(org) { it.orgNum == org.orgNum }))
            ApiResponse(success = true)
        },
        // FeltBoks units are not kept by the stand-in.
        "GetPBBoxes" to { BoxList() },
        "GetPBMachineTeams" to {
            val orgNum = currentOrg()
            MachineTeamList(machineTeams = teams().machineTeams.filter { it.orgNum == orgNum })
        },
        // Id 0 makes a new team.
        "SavePBMachineTeam" to { bytes ->
            val team = MachineTeam.ADAPTER.decode(bytes)
            require(team.machineTeamName.isNotBlank()) { "Laget må ha et navn" }
            check(team.orgNum in administered()) { "Du er ikke administrator for ${team.orgNum}" }
            val all = teams().machineTeams
            val kept = if (team.id == 0L) {
                MachineTeam(all.maxOfOrNull { it.id }?.plus(1) ?: 1, team.machineTeamName, team.orgNum, team.machineLoginIds, team.feltboksIds)
            } else {
                require(all.any { it.id == team.id && it.orgNum == team.orgNum }) { "Ukjent lag ${team.id}" }
                team
            }
            save("machineTeams", MachineTeamList(machineTeams = all.replaced(kept) { it.id == kept.id }))
            ApiResponse(success = true)
        },
        // The team's members stay, off the team.
        "DeleteTeamById" to { bytes ->
            val id = IdRequest.ADAPTER.decode(bytes).id
            val orgNum = requireCurrentOrg()
            val all = teams().machineTeams
            require(all.any { it.id == id && it.orgNum == orgNum }) { "Ukjent lag $id" }
            save("machineTeams", MachineTeamList(machineTeams = all.filter { it.id != id }))
            save("teamMembers", TeamMemberList(teamMembers = members().teamMembers.map { it.copy(userGroupIds = it.userGroupIds - id) }))
            EmptyResponse(success = true)
        },
        "GetPBContractorTeamMembers" to {
            val orgNum = currentOrg()
            ContractorTeamMemberList(teamMembers = members().teamMembers.filter { it.orgNum == orgNum })
        },
        // Id 0 makes a new member; the member's teams must be the organisation's.
        "SavePBTeamMember" to { bytes ->
            val member = TeamMember.ADAPTER.decode(bytes)
            require(member.firstName.isNotBlank() && member.lastName.isNotBlank()) { "Fornavn og etternavn må fylles ut" }
            require(member.mobileNumber.isPhoneNumber()) { "Ugyldig mobilnummer: ${member.mobileNumber}" }
            check(member.orgNum in administered()) { "Du er ikke administrator for ${member.orgNum}" }
            val teamIds = teams().machineTeams.filter { it.orgNum == member.orgNum }.map { it.id }
            require(teamIds.containsAll(member.userGroupIds)) { "Ukjent lag" }
            val all = members().teamMembers
            val kept = if (member.userId == 0L) {
                member.copy(userId = all.maxOfOrNull { it.userId }?.plus(1) ?: 101)
            } else {
                require(all.any { it.userId == member.userId && it.orgNum == member.orgNum }) { "Ukjent medlem ${member.userId}" }
                member
            }
            save("teamMembers", TeamMemberList(teamMembers = all.replaced(kept) { it.userId == kept.userId }))
            ApiResponse(success = true)
        },
        "DeleteTeamMember" to { bytes ->
            val id = IdRequest.ADAPTER.decode(bytes).id
            val orgNum = requireCurrentOrg()
            val all = members().teamMembers
            require(all.any { it.userId == id && it.orgNum == orgNum }) { "Ukjent medlem $id" }
            save("teamMembers", TeamMemberList(teamMembers = all.filter { it.userId != id }))
            EmptyResponse(success = true)
        },
    )
}
