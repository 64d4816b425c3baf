/*
 * Item intent naming a navigation destination, optionally recording the ActionType that was
 * clicked.
 */
package no.callelor.feltadmin.geometrysummary

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(
    val destination: NavigationAction,
    val actionTypeClicked: ActionType? = null,
) : ItemIntent()
