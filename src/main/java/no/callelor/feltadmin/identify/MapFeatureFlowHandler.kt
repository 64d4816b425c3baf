/*
 * Merges the map settings, enabled features, map context channel and feature source into one
 * stream of map UI states and forwards it to the collector. collect suspends until the combined
 * flow ends or the collecting coroutine is cancelled.
 */
package no.callelor.feltadmin.identify

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Success
import no.callelor.errors.toErrorState
import no.callelor.feltadmin.mapactions.MapUiModel
import no.callelor.feltadmin.messages.SessionInfo

internal class MapFeatureFlowHandler(private val repository: MapRepository) {

    suspend fun collect(collector: FlowCollector<in DetailModel<MapUiModel>>, enabledFeatures: SessionInfo) {
        collector.emitAll(
            combine(
                repository.settingsStore.mapModel(),
                repository.settingsStore.featuresEnabled(),
                repository.mapContextChannel,
                repository.featureSource.features()
            ) { result, featuresEnabled, labelValue, featureState ->
                when (result) {
                    is Failure -> result.error.toErrorState()
                    // A map model that is still loading gives the same ConnectionConfig
                    // placeholder the view model starts with.
                    Loading -> ConnectionConfig()
                    is Success -> ContentState(
                        content = repository.stringProvider.loadLayers(
                            result.value,
                            labelValue,
                            featureState,
                            featuresEnabled,
                            result.value.mapMode,
                            enabledFeatures
                        )
                    )
                }
            }
        )
    }

}
