/*
 * Wraps a NavigationAction as a ChildFeature so search rows can navigate.
 */
package no.callelor.feltadmin.navigation.search

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(val destination: NavigationAction) : ChildFeature()
