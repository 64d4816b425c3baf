/*
 * Column header entry that wraps one navigation action as its destination.
 */
package no.callelor.feltadmin.jobs.ui.model

import no.callelor.feltadmin.navigation.NavigationAction

data class NavigateTo(val destination: NavigationAction) : ColumnHeaderEntry()
