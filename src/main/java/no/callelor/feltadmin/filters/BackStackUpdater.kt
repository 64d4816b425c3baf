/*
 * Applies each AppScreen value to the back stack, then stores that value in gateState.
 */
package no.callelor.feltadmin.filters

import androidx.compose.runtime.MutableState
import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.navigation2.FeltKulturJobsKey
import no.callelor.feltadmin.navigation2.MainScreen
import no.callelor.feltadmin.navigation2.AppScreen
import no.callelor.library.navigation.pushKey

internal class BackStackUpdater(
    private val backStack: MutableList<NavKey>,
    private val gateState: MutableState<AppScreen>,
) : FlowCollector<AppScreen> {
    override suspend fun emit(value: AppScreen) {
        with(backStack) {
            when (value) {
                // An existing stack is kept as it is. Only an empty one gets FeltKulturJobsKey, so
                // repeated MainScreen values never push it twice.
                MainScreen -> {
                    if (isEmpty()) pushKey(backStack, FeltKulturJobsKey)
                }
                else -> {
                    // Every other start screen empties the stack completely.
                    clear()
                }
            }
        }
        // Runs in every case after the stack change, so gateState holds the last value applied.
        gateState.value = value
    }
}
