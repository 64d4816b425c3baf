/*
 * Builds a single stream of plant-storage table results from four upstream flows, and sends each
 * user intent to the source that owns that piece of state. storageFlow recomputes whenever the
 * report, storage request, loaded source or plant item list emits. It maps a successful report
 * through StorageIntentMapper and turns errors and loading states into error or unavailable
 * results. handlePlantEvent sends each intent type to one call on storageSource, dataLoader,
 * plantSource or orgStore, or to one of the two map helpers. Both map helpers clear dataLoader
 * before they set a new selection in orgStore.
 */
package no.callelor.feltadmin.plantstorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

import no.callelor.errors.ErrorMapper
import no.callelor.common.Logger
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingResult
import no.callelor.common.model.ModelData
import no.callelor.common.model.ModelSuccess
import no.callelor.common.model.NotAvailable
import no.callelor.common.model.organization.OrgStore
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.map.LabelStyle
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.MapLayerData
import no.callelor.common.model.map.MapShape
import no.callelor.common.model.map.NoStyle
import no.callelor.common.model.map.ShapeRef
import no.callelor.feltadmin.domain.LayerRef
import no.callelor.feltadmin.domain.events.ModelUpdate
import no.callelor.feltadmin.ui.screens.tables.plantstorage.model.StorageClearIntent
import no.callelor.feltadmin.ui.screens.tables.plantstorage.model.StorageDrawIntent
import no.callelor.feltadmin.ui.screens.tables.plantstorage.model.StorageEventIntent
import no.callelor.feltadmin.ui.screens.tables.plantstorage.model.StorageGeometryIntent
import no.callelor.feltadmin.ui.screens.tables.plantstorage.model.StorageIntent
import no.callelor.feltadmin.ui.screens.tables.plantstorage.model.StorageIntentMapper
import no.callelor.feltadmin.ui.screens.tables.plantstorage.model.StorageLookupIntent
import no.callelor.feltadmin.ui.screens.tables.plantstorage.model.StorageQueryIntent
import no.callelor.feltadmin.ui.screens.tables.plantstorage.model.StorageRemoveIntent
import no.callelor.feltadmin.ui.screens.tables.plantstorage.model.StorageResetIntent
import no.callelor.feltadmin.ui.screens.tables.plantstorage.model.StorageSelectIntent
import no.callelor.feltadmin.ui.screens.tables.plantstorage.model.StorageToggleIntent
import no.callelor.feltadmin.reports.PlantKind
import no.callelor.feltadmin.datasources.map.DataLoader
import no.callelor.feltadmin.datasources.map.GeometrySource
import no.callelor.feltadmin.datasources.map.LayerSource
import no.callelor.feltadmin.datasources.map.MapStore
import no.callelor.feltadmin.datasources.map.SendPointCommand
import no.callelor.feltadmin.datasources.tables.PlantListKind
import no.callelor.feltadmin.datasources.tables.PlantQuery
import no.callelor.feltadmin.datasources.tables.PlantSource
import no.callelor.feltadmin.datasources.tables.StorageRef
import no.callelor.feltadmin.datasources.tables.StorageSource

class PlantStorageRepository(
    private val storageMapper: StorageIntentMapper,
    private val plantQuery: PlantQuery,
    private val mapStore: MapStore,
    private val dataLoader: DataLoader,
    private val orgStore: OrgStore,
    private val storageSource: StorageSource,
    private val plantSource: PlantSource
) {
    /**
     * Log tag shared by the mapping failure log in storageFlow and the intent log in
     * handlePlantEvent.
     */
    private val tag = "TableContextDataSource"

    /**
     * combine waits until each of the four flows has emitted once, then emits again with the
     * latest values whenever any of them emits. Only tableResult picks the branch; the other three
     * values are passed only to the mapper.
     */
    fun storageFlow() = combine(
        plantQuery.newReport(PlantKind.SilviCulturePlantStorages),
        storageSource.flowOfData(),
        dataLoader.flowOfSource(),
        plantSource.flowOfItems(PlantListKind.PlantStorageList),
    ) { tableResult, tableRequest, tableSource, plantItems ->
        when (tableResult) {
            is ErrorResult -> ErrorMapper.map(tableResult.data())
            is LoadingResult<*> -> NotAvailable()
            is ModelSuccess -> try {
                // A mapping failure is caught here rather than by the trailing catch. An error
                // result is then emitted and the flow keeps collecting, whereas the trailing catch
                // emits one error and then completes the flow.
                val result =
                    storageMapper.mapToTable(
                        tableRequest,
                        tableResult.data(),
                        tableSource,
                        plantItems
                    )
                // Wraps the mapped table in ModelData so collectors receive the same result family
                // as the error and NotAvailable branches.
                ModelData(result)
            } catch (e: Exception) {
                Logger.error(tag, "Failed to map data table", e)
                ErrorMapper.map(e)
            }
        }
    }.catch { emit(ErrorMapper.map(it)) }
        .flowOn(Dispatchers.Default)

    /**
     * Suspends until the chosen call returns, so the caller's next intent is not handled before
     * this one finishes.
     */
    suspend fun handlePlantEvent(event: StorageIntent) {
        // Logs the whole intent through its string form before dispatch, including intents whose
        // call later throws.
        Logger.info(tag, "Intent: $event")
        when (event) {
            is StorageDrawIntent -> storageSource.toStorage(StorageRef(event.id, event.point))
            is StorageClearIntent -> {
                // Runs before toStorage, so the refs mapped from event.items are stored after the
                // clear has taken effect, not before it.
                storageSource.clear(true)
                storageSource.toStorage(
                    event.items.map { StorageRef(it.id, it.point) }
                )
            }
            is StorageToggleIntent -> storageSource.clear(event.item)
            is StorageResetIntent -> storageSource.reset(event.source)
            is StorageGeometryIntent -> storeStorageGeometries(event.layer, event.geometries)
            is StorageRemoveIntent -> dataLoader.removeStored(event.item)
            is StorageLookupIntent -> plantSource.lookForItem(PlantListKind.PlantStorageList, event.kind, event.source)
            is StorageQueryIntent -> storageSource.selectTable(event.request)
            is StorageEventIntent -> orgStore.setSelection(event.source)
            is StorageSelectIntent -> showOnMap(event.point, event.label)
        }
    }

    /**
     * Clears dataLoader, selects a layer built from point with empty strings for its other two
     * fields, then sends a non-editable point feature to the map.
     */
    private suspend fun showOnMap(point: String, label: String) {
        dataLoader.clear()
        orgStore.setSelection(
            ModelUpdate(LayerSource(LayerRef("", point, "")))
        )
        // The feature id comes from point, and the displayed label comes from label.
        val feature =
            MapFeature(
                id = ShapeRef(point),
                label = label,
                shape = MapShape.Point,
                editable = false,
                description = null
            )
        // feature.label is always set from the non-null label, so LabelStyle is used here and the
        // NoStyle branch is never taken.
        mapStore.execute(
            SendPointCommand(
                MapLayerData(
                    feature,
                    feature.label?.let { LabelStyle(it) } ?: NoStyle,
                    display = true
                )
            )
        )
    }

    /**
     * Replaces whatever dataLoader holds with a selection of the given layer and geometries, in
     * the same clear-then-select order as showOnMap.
     */
    private suspend fun storeStorageGeometries(
        layer: LayerRef,
        model: GeometriesModel
    ) {
        // Runs before setSelection, so nothing that dataLoader loaded earlier is still present
        // when the new geometry source is selected.
        dataLoader.clear()
        orgStore.setSelection(
            ModelUpdate(
                GeometrySource(
                    source = layer,
                    model = model
                )
            )
        )
    }

}
