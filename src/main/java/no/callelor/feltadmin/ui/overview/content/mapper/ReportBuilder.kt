/*
 * Turns an admin overview model and the current user session into screen state for the overview
 * page, using strings fetched from the injected LocalizationService. loadReport is the entry
 * point: it builds the organization picker, an organization card, a groups section and a users
 * section. The private helpers each fetch their own strings, so every one of them is suspend and
 * must run inside a coroutine. loadHeader and loadErrorResult build standalone message states for
 * the page header and for a failure.
 */
package no.callelor.feltadmin.ui.overview.content.mapper

import adminresources.Res as AdminRes
import adminresources.error_message
import adminresources.header_message
import adminresources.header_title
import adminresources.organization_title
import adminresources.users_title
import commonresources.Res as CommonRes
import commonresources.add_group
import commonresources.add_user
import commonresources.group_warning
import commonresources.groups_title
import commonresources.organization_format
import commonresources.organization_missing
import commonresources.user_without_groups
import no.callelor.common.model.ContentState
import no.callelor.common.model.EmptyErrorInfo
import no.callelor.common.model.InfoKind
import no.callelor.common.model.MessageState
import no.callelor.common.model.localization.LocalizationService
import no.callelor.common.model.session.UserSession
import no.callelor.feature.summary.domain.model.AdminOverview
import no.callelor.feature.summary.domain.model.Group
import no.callelor.feature.summary.domain.model.Organization
import no.callelor.feature.summary.domain.model.User
import no.callelor.feature.summary.presentation.screen.model.FooterButton
import no.callelor.feature.summary.presentation.screen.model.ListItem
import no.callelor.feature.summary.presentation.screen.model.MessageLevel
import no.callelor.feature.summary.presentation.screen.model.MissingOrganization
import no.callelor.feature.summary.presentation.screen.model.NavigationAction
import no.callelor.feature.summary.presentation.screen.model.OrganizationCard
import no.callelor.feature.summary.presentation.screen.model.OrganizationDetails
import no.callelor.feature.summary.presentation.screen.model.OrganizationOption
import no.callelor.feature.summary.presentation.screen.model.OrganizationPicker
import no.callelor.feature.summary.presentation.screen.model.OverviewContent
import no.callelor.feature.summary.presentation.screen.model.Section
import no.callelor.feature.summary.presentation.screen.model.StatusText
import no.callelor.feltadmin.navigation.routes.GroupDestination
import no.callelor.feltadmin.navigation.routes.OrganizationDestination
import no.callelor.feltadmin.navigation.routes.UserDestination
import no.callelor.util.ErrorMapper

class ReportBuilder(private val client: LocalizationService) {
    suspend fun loadHeader(): MessageState {
        return MessageState(
            client.getString(AdminRes.string.header_title),
            client.getString(AdminRes.string.header_message),
            InfoKind
        )
    }

    /**
     * The message is always the generic error string. The title comes from ErrorMapper only when
     * an exception is given and is null otherwise; the exception itself is passed through
     * unchanged.
     */
    suspend fun loadErrorResult(exception: Exception?): MessageState
    = MessageState(
        message = client.getString(AdminRes.string.error_message),
        title = exception?.let { ErrorMapper.describe(it) },
        throwable = exception
    )

    /**
     * The picker lists every organization as an id and name pair and marks the one matching
     * organizations.selectedId. The sections keep a fixed order, groups first and users second.
     * The create-organization action is added only when the session's canCreateOrganization is
     * true and is null otherwise.
     */
    suspend fun loadReport(input: AdminOverview, filter: UserSession): ContentState<OverviewContent> {
        val organization = input.organization
        val organizations = input.organizations
        val items = organizations.items.map { OrganizationOption(it.id, it.name) }
        // Incomplete organization data gives a MissingOrganization card rather than details; see
        // loadRow.
        val row = loadRow(organization)
        val report = OverviewContent(
            OrganizationPicker(items, organizations.selectedId),
            row,
            mutableListOf(
                loadSectionItems(
                    input.groups
                ),
                loadGroup(
                    input.users,
                    filter.username,
                    input.groups
                )
            ),
            if (filter.canCreateOrganization) NavigationAction(OrganizationDestination(null)) else null
        )

        return ContentState(report)
    }

    private suspend fun loadSectionItems(
        measurements: List<Group>
    ): Section {
        val title = client.getString(CommonRes.string.groups_title)
        val itemList =
            mutableListOf<ListItem>()
        // Makes one item per group, in input order. A group with members gets a null status, and
        // one without members gets a warning status.
        for (measurement in measurements) {
            itemList.add(
                ListItem(
                    title = measurement.name,
                    status = loadItemWarning(measurement),
                    action = NavigationAction(GroupDestination(measurement.id))
                )
            )
        }
        // The footer pairs the add-group label with a GroupDestination that has a null id, whereas
        // each item's destination carries its group's id.
        return Section(
            title,
            itemList,
            FooterButton(
                client.getString(CommonRes.string.add_group),
                NavigationAction(GroupDestination(null))
            )
        )
    }

    private suspend fun loadGroup(
        groups: List<User>,
        ownGroup: String?,
        measurements: List<Group>
    ): Section {
        val title = client.getString(AdminRes.string.users_title)
        val itemList =
            mutableListOf<ListItem>()
        // The title is the user's first and last name. The second line is the username, with "
        // (Admin)" appended when it equals the session's username. For example, a user "kari"
        // viewed from the session of "kari" shows "kari (Admin)".
        for (group in groups) {
            itemList.add(
                ListItem(
                    "${group.firstName} ${group.lastName}",
                    "${group.username}${if (group.username == ownGroup) " (Admin)" else ""}",
                    loadRowWarning(
                        group,
                        measurements
                    ),
                    action = NavigationAction(UserDestination(group.id))
                )
            )
        }
        return Section(
            title,
            itemList,
            FooterButton(
                client.getString(CommonRes.string.add_user),
                NavigationAction(UserDestination(null))
            )
        )
    }

    private suspend fun loadRowWarning(
        group: User,
        measurements: List<Group>
    ): StatusText {
        // Ids with no matching group are dropped, so a user whose ids all miss gets an empty text,
        // still at Normal level. For example, ids [2, 5, 9] with known groups 2 "A" and 5 "B" give
        // "A, B", using joinToString's default comma separator.
        if (!group.groupIds.isEmpty()) {
            // Names of the known groups the user belongs to, in the user's own order
            return StatusText(
                group.groupIds.mapNotNull { id ->
                    measurements.firstOrNull { it.id == id }
                }.joinToString {
                    it.name
                },
                MessageLevel.Normal
            )
        }
        // Only a user with an empty id list reaches this point and gets the warning.
        return StatusText(
            client.getString(CommonRes.string.user_without_groups),
            MessageLevel.Warning
        )
    }

    private suspend fun loadRow(row: Organization?): OrganizationCard {
        val hms = row?.contactPerson
        val description = row?.description
        // A null organization, contact person or description each leads to the missing card.
        // Partial data is therefore shown the same way as no organization at all.
        if (row == null || hms == null || description == null) {
            return MissingOrganization(
                client.getString(AdminRes.string.organization_title),
                client.getString(CommonRes.string.organization_missing),
                NavigationAction(OrganizationDestination(null))
            )
        }
        // The subtitle fills the organization_format pattern with the id, or with an empty string
        // when the id is null. The action then navigates to that id.
        return OrganizationDetails(
            client.getString(AdminRes.string.organization_title),
            String.format(
                client.getString(CommonRes.string.organization_format),
                row.id
                    ?: ""
            ),
            row.name,
            mutableListOf<String>().apply {
                // The contact lines are ordered as email first, then the contact person's full
                // name.
                add(hms.email)
                add("${hms.firstName} ${hms.lastName}")
            },
            description,
            NavigationAction(OrganizationDestination(row.id))
        )
    }

    private suspend fun loadItemWarning(
        measurement: Group
    ): StatusText? {
        // A group with members has no status line at all, which is why the return type is
        // nullable.
        if (measurement.hasMembers) {
            return null
        }
        return StatusText(
            client.getString(CommonRes.string.group_warning),
            MessageLevel.Warning
        )
    }

    companion object {
        @JvmStatic
        fun createEmptyConfig(): EmptyErrorInfo {
            return EmptyErrorInfo()
        }
    }
}
