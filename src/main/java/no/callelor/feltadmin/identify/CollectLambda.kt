/*
 * Feeds a collector either from the map state store's event stream or from nothing at all,
 * depending on the caller's flag.
 */
package no.callelor.feltadmin.identify

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import no.callelor.feltadmin.datasources.mapfeature.MapEvent

class CollectLambda(
    private val repository: MapRepository,
) {
    // Follows the map event stream while the flag is set, otherwise an empty flow
    suspend operator fun invoke(
        collector: FlowCollector<MapEvent>,
        arcGisAlive: Boolean,
    ) {
        val upstream =
            if (arcGisAlive) {
                repository.mapStateStore.observeEvents()
            } else {
                // An empty flow lets emitAll return at once, so the caller resumes without
                // receiving any events.
                flow<MapEvent> { }
            }
        // Suspends for as long as the chosen flow keeps producing, ending only when it completes
        // or the caller is cancelled.
        collector.emitAll(upstream)
    }
}
