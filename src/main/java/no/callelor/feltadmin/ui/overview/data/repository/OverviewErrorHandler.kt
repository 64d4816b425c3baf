/*
 * Turns the account, what the admin administers (RoleService's roles) and the connection state
 * into the admin overview's state: loading until every role has been loaded once, the message of
 * a failed load, or the organisation, its machine teams and team members as rows that open their
 * editors (AdminEditOrganization, AdminEditTeam, AdminEditTeamMember).
 */
package no.callelor.feltadmin.ui.overview.data.repository

import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingResult
import no.callelor.common.model.ModelSuccess
import no.callelor.common.model.ResultState
import no.callelor.common.model.account.Account
import no.callelor.common.model.connection.ConnectionState
import no.callelor.common.model.data.DataSource
import no.callelor.feature.admin.data.role.AdminRole
import no.callelor.feature.admin.data.role.Roles
import no.callelor.feature.admin.ui.overview.model.AdminOverview
import no.callelor.feature.admin.ui.overview.model.OverviewRow
import no.callelor.feature.admin.ui.overview.model.OverviewSection
import no.callelor.feltadmin.navigation.AdminEditOrganization
import no.callelor.feltadmin.navigation.AdminEditTeam
import no.callelor.feltadmin.navigation.AdminEditTeamMember
import no.callelor.util.errorMessage
import resources.AdminOverviewKeys

/**
 * Builds the overview's state; texts supplies every localised string it shows.
 */
class OverviewErrorHandler(private val texts: DataSource) {

    /**
     * The checks run in a fixed order: a role load error wins over being offline, and offline wins
     * over still loading, so a failed load shows its own message even offline; the overview is
     * built only once every AdminRole has been loaded.
     */
    suspend fun handle(account: Account, roles: Roles, state: ConnectionState): ResultState<AdminOverview> {
        // The result carries both the readable message and the error itself.
        roles.error?.let { return ErrorResult(errorMessage(it), it) }
        if (state == ConnectionState.Offline) return ErrorResult(texts.getString(AdminOverviewKeys.offline))
        // While any AdminRole entry is missing from the loaded set, the result stays loading.
        if (!roles.loaded.containsAll(AdminRole.entries)) return LoadingResult()

        val organization = roles.organization
        // With no organisation number or no loaded organisation, a placeholder row opens the
        // editor with a null number, that is, for a new organisation.
        val orgRow = if (roles.orgNum == null || organization == null) {
            OverviewRow(texts.getString(AdminOverviewKeys.noOrganization), "", AdminEditOrganization(null))
        } else {
            // trim drops the space when the postal code or city is empty, and blank parts are
            // filtered out, e.g. address "" with code "0150" and city "Oslo" gives "0150 Oslo".
            val place = listOf(organization.address, "${organization.postalCode} ${organization.postalCity}".trim())
                .filter { it.isNotBlank() }.joinToString(", ")
            // The subtitle joins the number and the place with " · ", leaving out any blank part.
            OverviewRow(organization.name, listOf(organization.orgNum, place).filter { it.isNotBlank() }.joinToString(" · "), AdminEditOrganization(organization.orgNum))
        }
        // A team lists the members that are on it; a member the teams it is on.
        val teams = roles.teams.map { team ->
            val members = roles.members.filter { team.id in it.userGroupIds }.map { "${it.firstName} ${it.lastName}" }
            // Member names are joined with ", " (the joinToString default); a team with no members
            // shows the noMembers text.
            OverviewRow(team.machineTeamName, members.joinToString().ifEmpty { texts.getString(AdminOverviewKeys.noMembers) }, AdminEditTeam(team.id))
        }
        val members = roles.members.map { member ->
            val onTeams = roles.teams.filter { it.id in member.userGroupIds }.map { it.machineTeamName }
            // The mobile number always comes first, followed by the member's team names, e.g.
            // "12345678 · Team A · Team B".
            OverviewRow("${member.firstName} ${member.lastName}", (listOf(member.mobileNumber) + onTeams).joinToString(" · "), AdminEditTeamMember(member.userId))
        }
        // Each section's add button opens its editor with a null id, which makes a new team or
        // member.
        return ModelSuccess(
            AdminOverview(
                title = texts.getString(AdminOverviewKeys.title),
                account = "${account.name} (${account.username})",
                adminMode = account.adminMode,
                organization = orgRow,
                teams = OverviewSection(texts.getString(AdminOverviewKeys.teams), teams, texts.getString(AdminOverviewKeys.addTeam), AdminEditTeam(null)),
                members = OverviewSection(texts.getString(AdminOverviewKeys.members), members, texts.getString(AdminOverviewKeys.addMember), AdminEditTeamMember(null)),
            )
        )
    }
}
