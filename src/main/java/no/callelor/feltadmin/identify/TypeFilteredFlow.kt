/*
 * Wraps an upstream flow so that collectors receive only its IdentifyRequest values, each item
 * passing through TypeFilterCollector.
 */
package no.callelor.feltadmin.identify

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TypeFilteredFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TypeFilterCollector<Any?>(collector))
    }
}
