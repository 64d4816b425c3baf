/*
 * Forwards to the downstream collector only values that are NavigationAction instances and
 * silently drops every other value; NavigationFlow wraps each of its collectors this way.
 */
package no.callelor.feltadmin.navigation2

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.navigation.NavigationAction

/**
 * Collector that filters only NavigationAction events.
 */
class FilteringCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is NavigationAction -> downstream.emit(value)
            else -> {} // Ignore non-navigation events
        }
    }
}
