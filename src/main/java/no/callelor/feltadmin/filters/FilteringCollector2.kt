/*
 * Forwards only PlantStorageAction values to the wrapped downstream collector, unchanged, and
 * drops every other value.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.navigation.PlantStorageAction

/**
 * A custom flow collector that forwards only the [PlantStorageAction] emissions.
 * @property downstream the actual collector
 */
class FilteringCollector2<in T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The when has no else branch, so null and every non-PlantStorageAction value are
        // discarded without any emission.
        when (value) {
            is PlantStorageAction -> {
                downstream.emit(value as T)
            }
        }
    }
}
