/*
 * Loads a table through QueryStore for a request, map info, feature operation and a given list of
 * records, then wraps the result as the plant storage count UI model.
 */
package no.callelor.feltadmin.plantstorage.model

import no.callelor.common.model.source.DataSource
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.datasources.tablecache.DataRecord
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.table.model.Request
import no.callelor.feltadmin.ui.status.QueryStore

class PlantStorageCountLoader(private val settings: DataSource, private val repository: QueryStore) {
    suspend fun loadCount(request: Request, mapInfo: MapInfo, operation: FeatureOperation, records: List<DataRecord>): PlantStorageCountUiModel {
        // The records are passed on by name, together with a fixed false flag.
        val table = repository.loadTable(request, mapInfo, operation, false, records = records)
        return PlantStorageCountUiModel(table)
    }
}
