/*
 * A datasource selection that carries one navigation action as destination.
 */
package no.callelor.feltadmin.app.ui.datasource

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(val destination: NavigationAction) : DatasourceSelection()
