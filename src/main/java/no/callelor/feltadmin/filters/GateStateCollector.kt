/*
 * Connects login status to navigation. It derives an AppScreen stream from the login source and
 * the current organisation, and gives every value to one BackStackUpdater, which reshapes the back
 * stack and records the value in gateState.
 */
package no.callelor.feltadmin.filters

import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavKey
import no.callelor.common.model.region.Region
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.navigation2.AppScreen
import no.callelor.feltadmin.navigation2.statusFlow

internal class GateStateCollector(
    private val loginDataSource: Region,
    private val currentOrganisationDataSource: CurrentOrganisationDataSource,
    private val backStack: MutableList<NavKey>,
    private val gateState: MutableState<AppScreen>,
) {
        /**
         * Suspends until the status flow completes or the calling coroutine is cancelled. The same
         * updater instance handles every emission.
         */
        suspend fun run() {
        statusFlow(loginDataSource, currentOrganisationDataSource)
                .collect(
                    BackStackUpdater(
                        backStack = backStack,
                        gateState = gateState,
                    )
                )
    }
}
