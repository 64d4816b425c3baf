/*
 * Casts each value to a list of column entries and forwards their names, keeping the list order.
 */
package no.callelor.feltadmin.datasources.tablecache

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.db.ColumnEntry

class ColumnNamesCollector<T>(private val source: FlowCollector<List<String>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        source.emit((value as List<ColumnEntry>).map { it.name() })
    }
}
