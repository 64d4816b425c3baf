/*
 * Menu action that carries the NavigationAction destination to navigate to.
 */
package no.callelor.feltadmin.ui.screens.settings.model

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(val destination: NavigationAction) : MenuAction()
