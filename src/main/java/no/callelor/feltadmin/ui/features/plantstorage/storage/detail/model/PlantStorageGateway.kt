/*
 * Loads a plant storage detail's state: its tabs with the selected one and, when the storage has
 * geometries, the button that opens it in the map (marked when the map shows it already).
 */
package no.callelor.feltadmin.ui.features.plantstorage.storage.detail.model

import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.plantstorage.state.PlantStorageUiMapper

class PlantStorageGateway(private val uiMapper: PlantStorageUiMapper) {
    suspend fun loadDetail(mode: DetailMode, jobId: JobId, model: GeometriesModel, source: FeatureOperation) =
        DetailState(mode, uiMapper.buildUiModel(mode, jobId, model, source))
}
