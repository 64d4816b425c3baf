/*
 * Turns a flow of column-entry lists into a flow of their names, wrapping each downstream
 * collector in ColumnNamesCollector.
 */
package no.callelor.feltadmin.datasources.tablecache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.db.ColumnEntry

class ColumnNamesFlow(private val source: Flow<List<ColumnEntry>>) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(ColumnNamesCollector(collector))
    }
}
