/*
 * Navigation action with a nullable Long idToEdit, built with PaneAction's clearStack = true.
 */
package no.callelor.feltadmin.navigation

data class AdminEditTeamMember(
    val idToEdit: Long?,
): PaneAction(clearStack = true)
