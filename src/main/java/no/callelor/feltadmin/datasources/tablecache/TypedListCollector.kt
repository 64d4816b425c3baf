/*
 * Converts each incoming data-point list into records carrying the chart type, label and float
 * width, then forwards them downstream.
 */
package no.callelor.feltadmin.datasources.tablecache

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.model.DataPoint

class TypedListCollector<T>(private val downstream: FlowCollector<List<DataRecord>>,private val type: ChartType):FlowCollector <List<DataPoint>> {
    override suspend fun emit(value: List<DataPoint>) {
        // Order and size are kept, so an empty list is forwarded as an empty list.
        val list = value.map { DataRecord(type, it.label, it.width.toFloat()) }
        downstream.emit(list);
    }
}
