/*
 * Receives navigation actions one at a time, logs each one, and passes it to
 * handleNavigationAction together with the shared mutable back stack and the session, data-source,
 * feature-config and feature-repository dependencies it was constructed with.
 */
package no.callelor.feltadmin.navigation2

import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.session.SessionState
import no.callelor.feature.core.FeatureConfig
import no.callelor.feature.core.FeatureRepository
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.navigation.NavigationAction

/**
 * Collector that processes navigation actions from the event flow.
 * Hands each action to handleNavigationAction together with the back stack and dependencies.
 */
internal class NavigationCollector(
    private val backStack: MutableList<NavKey>,
    private val sessionState: SessionState,
    private val dataSource: FeltDataSource,
    private val featureConfig: FeatureConfig,
    private val featureRepository: FeatureRepository
) : FlowCollector<NavigationAction> {
    
    override suspend fun emit(value: NavigationAction) {
        Logger.debug("FeltAdminNav3Bridge", "Navigate to: $value")
        
        // The back stack is the same list instance the constructor received, not a copy, so any
        // changes handleNavigationAction makes to it are visible to whoever owns that list.
        handleNavigationAction(value, backStack, sessionState, dataSource, featureConfig, featureRepository)
    }
}
