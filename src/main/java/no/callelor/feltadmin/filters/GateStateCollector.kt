/*
 * Connects login status to navigation. It derives a StartScreen stream from the login source and
 * the current organisation, and gives every value to one BackStackUpdater, which reshapes the back
 * stack and records the value in gateState.
 */
package no.callelor.feltadmin.filters

import androidx.compose.d.aR
import androidx.compose.d.g.D
import androidx.navigation3.runtime.NavKey
import no.callelor.common.model.region.Region
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationDataSource
import no.callelor.feltadmin.navigation2.StartScreen
import no.callelor.feltadmin.navigation2.statusFlow

internal class GateStateCollector(
    private val loginDataSource: Region,
    private val currentOrganisationDataSource: CurrentOrganisationDataSource,
    private val backStack: D<NavKey>,
    private val gateState: aR<StartScreen>,
) {
        /**
         * Suspends until the status flow completes or the calling coroutine is cancelled. The same
         * updater instance handles every emission.
         */
        suspend fun run() {
        loginDataSource
                .statusFlow(currentOrganisationDataSource)
                .collect(
                    BackStackUpdater(
                        backStack = backStack,
                        gateState = gateState,
                    )
                )
    }
}
