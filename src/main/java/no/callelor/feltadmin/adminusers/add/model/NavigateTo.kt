/*
 * UI event telling the add-admin-users screen to navigate to a destination.
 */
package no.callelor.feltadmin.adminusers.add.model

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(val destination: NavigationAction) : AdminUsersUiEvent()
