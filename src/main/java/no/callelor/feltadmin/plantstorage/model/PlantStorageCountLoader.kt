/*
 * Loads a table through QueryStore for a request, map info, feature operation and a given list of
 * records, then wraps the result as the plant storage count UI model.
 */
package no.callelor.feltadmin.plantstorage.model

import no.callelor.common.model.data.DataSource
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.datasources.tablecache.DataRecord
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.table.model.Request
import no.callelor.feltadmin.ui.status.QueryStore

class PlantStorageCountLoader(private val settings: DataSource, private val repository: QueryStore) {
    suspend fun loadCount(selectedItem: Request, storageTable: MapInfo, mapCompatibility: FeatureOperation, persistedWidths: List<DataRecord>): PlantStorageCountUiModel {
        // The records are passed on by name, together with a fixed false flag.
        val table = repository.loadTable(selectedItem, storageTable, mapCompatibility, false, records = persistedWidths)
        return PlantStorageCountUiModel(table)
    }
}
