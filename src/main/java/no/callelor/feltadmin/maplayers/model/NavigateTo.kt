/*
 * Map layer intent that carries a navigation action as its destination.
 */
package no.callelor.feltadmin.maplayers.model

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(val destination: NavigationAction) : MapLayerIntent()
