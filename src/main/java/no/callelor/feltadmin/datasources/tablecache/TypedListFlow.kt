/*
 * Adapts a flow of data-point lists into record lists tagged with one chart type; every collect
 * starts a fresh upstream collection through a mapping collector.
 */
package no.callelor.feltadmin.datasources.tablecache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltadmin.model.DataPoint

class TypedListFlow(private val upstream: Flow<List<DataPoint>>,private val type:ChartType): Flow<List<DataRecord>> {
    override suspend fun collect(collector: FlowCollector<List<DataRecord>>) {
        upstream.collect(TypedListCollector<List<DataPoint>>(collector,type))
    }
}
