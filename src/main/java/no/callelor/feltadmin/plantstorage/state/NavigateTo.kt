/*
 * A map request whose only content is the navigation action to perform.
 */
package no.callelor.feltadmin.plantstorage.state

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(val destination: NavigationAction) : MapRequest()
