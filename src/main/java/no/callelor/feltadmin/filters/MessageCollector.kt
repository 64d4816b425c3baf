/*
 * Converts each upstream ChildFeature into its organisation name, emitting exactly one nullable
 * string per input.
 */
package no.callelor.feltadmin.filters

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.loading.CurrentOrganisationState as ChildFeature
import no.callelor.feltadmin.datasources.loading.CurrentOrganisation as Loaded

/**
 * A custom flow collector that extracts the organisation name from the
 * [ChildFeature] emissions, or null when it is not available.
 * @property downstream the actual collector
 */
class MessageCollector<T>(private val downstream: FlowCollector<String?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Only Loaded exposes an organisation, so a null value, any other ChildFeature, a missing
        // organisation or a missing name all yield null.
        val userMessage = when (val feature = value as ChildFeature?) {
            is Loaded -> feature.current.orgName
            else -> null
        }
        downstream.emit(userMessage)
    }
}
