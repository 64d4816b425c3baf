/*
 * Acts as the per-item filter behind TypeFilteredFlow, handing matching values on to the wrapped
 * collector.
 */
package no.callelor.feltadmin.identify

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.datasources.mapfeature.IdentifyRequest

class TypeFilterCollector<T>(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    // Only identify requests are passed on downstream
    override suspend fun emit(value: Any?) {
        // Null and every other type fail this check and are dropped without any signal, so
        // downstream just sees a shorter stream.
        if (value is IdentifyRequest) {
            downstream.emit(value)
        }
    }
}
