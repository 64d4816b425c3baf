/*
 * Action wrapping a NavigationAction destination, such as the back button's FinishRightPane.
 */
package no.callelor.feltadmin.report.document

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(
    val destination: NavigationAction,
): Action()
