/*
 * Pane action carrying a non-null org number and name, using PaneAction's default arguments.
 */
package no.callelor.feltadmin.navigation

data class EditAdminUser(
    val orgNum: String,
    val orgName: String,
    ): PaneAction()
