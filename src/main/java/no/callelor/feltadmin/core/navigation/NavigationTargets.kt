/*
 * Where the job detail menu's title button leads: back to the job list, which closes the menu.
 */
package no.callelor.feltadmin.core.navigation

import no.callelor.feltadmin.navigation.FeltKulturJobs
import no.callelor.feltadmin.navigation.NavigationAction

object NavigationTargets {
    val newItem: NavigationAction = FeltKulturJobs
}
