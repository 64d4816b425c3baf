/*
 * Logs a map layer loading failure under the repository tag, then emits the throwable converted to
 * an error state to the given collector.
 */
package no.callelor.feltadmin.maplayers

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.DetailModel
import no.callelor.errors.toErrorState
import no.callelor.feltadmin.maplayers.model.MapLayerUiModel

class MapLayerErrorHandler internal constructor(private val repository: MapLayerRepository) {
    suspend fun handle(collector: FlowCollector<in DetailModel<MapLayerUiModel>>, e: Throwable) {
        Logger.error(repository.tag, "Failed to load map layers", e)
        collector.emit(e.toErrorState())
    }
}
