/*
 * Maps every list from the source flow to true when it is empty and false otherwise, through
 * EmptyCheckCollector.
 */
package no.callelor.feltadmin.datasources.tablecache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyStateFlow(private val source: Flow<List<Any>>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EmptyCheckCollector(collector))
    }
}
