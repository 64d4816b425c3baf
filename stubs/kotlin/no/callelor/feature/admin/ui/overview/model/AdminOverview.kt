/*
 * Stand-in for the maker's admin library: the admin overview's model (the organisation, its
 * machine teams and team members as rows that open their editors, and admin mode) and what the
 * overview asks of its view model.
 */
package no.callelor.feature.admin.ui.overview.model

import no.callelor.common.model.navigation.ActionTarget
import no.callelor.feature.admin.data.role.AdminRole

data class AdminOverview(
    val title: String,
    val account: String,
    val adminMode: Boolean,
    val organization: OverviewRow?,
    val teams: OverviewSection,
    val members: OverviewSection,
)

/** A row; choosing it navigates to [target]. */
data class OverviewRow(val title: String, val subtitle: String, val target: ActionTarget?)

data class OverviewSection(val title: String, val rows: List<OverviewRow>, val addLabel: String, val add: ActionTarget)

sealed interface AdminOverviewIntent

data class SetAdminMode(val enabled: Boolean) : AdminOverviewIntent

data object ExitAdminMode : AdminOverviewIntent

data object RequestAllRoles : AdminOverviewIntent

data class RequestRole(val role: AdminRole) : AdminOverviewIntent
