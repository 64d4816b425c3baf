/*
 * Wraps a navigation action as an identity event for the identify form.
 */
package no.callelor.feltadmin.identify.form.event

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(val destination: NavigationAction) : IdentityEvent()
