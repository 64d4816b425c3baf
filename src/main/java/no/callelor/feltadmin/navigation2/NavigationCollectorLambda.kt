/*
 * Wraps the navigation requests of a SessionState in a NavigationFlow. It collects them with a
 * NavigationCollector built from the back stack, the session state and the three feature data
 * sources.
 */
package no.callelor.feltadmin.navigation2

import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.CoroutineScope
import no.callelor.common.model.navigation.SessionState
import no.callelor.feature.services.FeatureConfig
import no.callelor.feature.services.FeatureRepository
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource

/** Collects the navigation requests of [navigateToService] with a [NavigationCollector]. */
internal class NavigationCollectorLambda(
    private val navigateToService: SessionState,
    private val backStack: List<NavKey>,
    private val mapDataSource: FeltDataSource,
    private val fileTypeService: FeatureRepository,
    private val navigateExternalService: FeatureConfig,
) {

    /**
     * Suspends for as long as the collection runs. The scope parameter is not passed to either
     * collaborator.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each call builds a new NavigationCollector, but they all share the one backStack list
        // held by this instance.
        NavigationFlow(navigateToService.navigationRequests).collect(
            NavigationCollector(
                backStack,
                navigateToService,
                mapDataSource,
                fileTypeService,
                navigateExternalService,
            ),
        )
    }

}
