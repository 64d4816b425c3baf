/*
 * Data-class navigation action carrying a nullable orgNum; passes clearStack = true to PaneAction.
 */
package no.callelor.feltadmin.navigation

data class AdminEditOrganization(
    val orgNum: String?
): PaneAction(clearStack = true)
