/*
 * Forwards each value downstream as an emptiness flag; a value that is not a List fails the cast.
 */
package no.callelor.feltadmin.datasources.tablecache

import kotlinx.coroutines.flow.FlowCollector

class EmptyCheckCollector<T>(private val source: FlowCollector<Boolean>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        source.emit((value as List<Any>).isEmpty())
    }
}
