/*
 * A navigation event that carries the NavigationAction to navigate to.
 */
package no.callelor.feltadmin.navigation3

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(val destination: NavigationAction) : NavigationEvent()
