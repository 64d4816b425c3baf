/*
 * Holds a single NavigationAction destination as a MapItem data class.
 */
package no.callelor.feltadmin.map.viewmodel.items

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(val destination: NavigationAction) : MapItem()
