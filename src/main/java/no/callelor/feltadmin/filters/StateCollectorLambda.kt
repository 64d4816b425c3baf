/*
 * Keeps holder.showState in step with the login data source, reducing each non-loading state to
 * whether it is shown.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import no.callelor.feltadmin.datasources.login.LoadingState
import no.callelor.feltadmin.datasources.login.ShownState

/**
 * Observes the login data source's state and hands it to the holder.
 */
internal class StateCollectorLambda(private val holder: AppStateHolder) {
    /**
     * Suspends while the flow emits. The filter checks the emitted value itself for LoadingState,
     * but the map checks its state property for ShownState, so holder.showState receives a
     * Boolean.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val loginDatasource = holder.loginDataSource

        // Login state
        loginDatasource.state
            .filter { it !is LoadingState }
            .map { it is ShownState }
            .collectLatest { shown ->
                holder.showState = shown
            }
    }
}
