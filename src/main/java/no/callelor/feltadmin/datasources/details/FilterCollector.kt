/*
 * Forwards downstream only values equal to the given StorageType and silently discards all others.
 */
package no.callelor.feltadmin.datasources.details

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.messages.StorageType

class FilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val tableType: StorageType
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Equality is checked via equals on a generic value.
        if (value == tableType) {
            downstream.emit(value)
        }
    }
}
