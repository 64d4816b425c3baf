/*
 * Action that carries a navigation destination for the handler to pass to the session.
 */
package no.callelor.feltadmin.ui.home.action

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(
    val destination: NavigationAction,
) : Action()
