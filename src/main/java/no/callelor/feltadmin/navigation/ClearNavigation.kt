/*
 * Clears the back stack.
 */
package no.callelor.feltadmin.navigation

data object ClearNavigation : NavigationAction()
