/*
 * Serves the plant counts table for one job and handles the user's actions on it. observeCounts
 * merges the stored count rows, the selected item state, the map models and the saved column
 * widths into one stream, which emits again whenever any of them changes. handleIntent sends width
 * changes to the column width store and map requests to openMap. openMap shows loading and then
 * dispatches a map destination.
 */
package no.callelor.feltadmin.plantstorage.errors

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.Logger
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.DetailModel
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Success
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.session.SessionState
import no.callelor.errors.toErrorModel
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.mapfeature.OfflineSource
import no.callelor.feltadmin.datasources.tablecache.ChartType
import no.callelor.feltadmin.datasources.tablecache.ColumnWidthRepository
import no.callelor.feltadmin.datasources.tablecache.TableDataSource
import no.callelor.feltadmin.datasources.tablecache.TableStateStore
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.plantstorage.model.CountsUpdateIntent
import no.callelor.feltadmin.plantstorage.model.PlantStorageAction
import no.callelor.feltadmin.plantstorage.model.PlantStorageCountLoader
import no.callelor.feltadmin.plantstorage.model.PlantStorageCountUiModel
import no.callelor.feltadmin.plantstorage.model.ResetIntent
import no.callelor.feltadmin.plantstorage.model.ShowJobInMap

class PlantStorageViewModel(
    private val mapper: PlantStorageCountLoader,
    private val dataSource: TableDataSource,
    private val countsSyncer: FeltDataSource,
    private val actionStore: SessionState,
    private val jobFlowSource: TableStateStore,
    private val countsRepository: ColumnWidthRepository
) {
    /**
     * Tag passed to every Logger call in this class.
     */
    private val logTag = "PlantStorageCountRepository"

    /**
     * Each combined update becomes one DetailModel. A failed row load becomes an error model, a
     * loading one becomes a ConnectionConfig, and a successful one becomes a ContentState holding
     * the loaded counts. combine produces nothing until each of the four flows has emitted at
     * least once.
     */
    fun observeCounts(jobId: JobId): Flow<DetailModel<PlantStorageCountUiModel>> {
        val rowsFlow =
            dataSource.fetchRowsAsync(StorageType.SilviCulturePlantCounts, jobId).asResult()
        val selectedToolFlow = jobFlowSource.state
        val offlineSourceFlow = countsSyncer.mapModeFlow
        // Widths are observed under ChartType.PlantStorageCount, the same chart type that
        // handleIntent saves under.
        val columnWidthsFlow = countsRepository.observeColumnWidths(ChartType.PlantStorageCount)

        // Errors handed to the trailing lambda are emitted downstream as error models.
        return (
            combine(
                rowsFlow,
                selectedToolFlow,
                offlineSourceFlow,
                columnWidthsFlow
            ) { rowsData, selectedTool, offlineSource, persistedWidths ->
                when (rowsData) {
                    is Failure -> rowsData.error.toErrorModel()
                    is Loading -> ConnectionConfig()
                    is Success -> try {
                        // Mapping failures are caught and logged here and turned into an error
                        // model inside the stream, so they do not end the flow. A later emission
                        // from any of the four sources runs the mapping again.
                        val modelData = mapper.loadCount(
                            selectedItem = selectedTool,
                            storageTable = rowsData.data,
                            mapCompatibility = offlineSource,
                            persistedWidths = persistedWidths
                        )
                        ContentState(modelData)
                    } catch (e: Exception) {
                        Logger.error(logTag, "Failed to map data table", e)
                        e.toErrorModel()
                    }
                }
            }
        ).catch { error -> emit(error.toErrorModel()) }.flowOn(Dispatchers.Default)
    }

    /**
     * Every intent is logged at debug level before it is handled. A CountsUpdateIntent stores the
     * width of a single column.
     */
    suspend fun handleIntent(intent: PlantStorageAction) {
        "Intent: $intent".let { Logger.debug(tag = logTag, message = it) }
        when (intent) {
            is CountsUpdateIntent -> countsRepository.saveColumnWidth(
                column = intent.column,
                width = intent.width,
                chartType = ChartType.PlantStorageCount
            )

            is ResetIntent -> throw NullPointerException()
            is ShowJobInMap -> openMap(jobId = intent.job, geometries = intent.geometries)
        }
    }

    /**
     * Loading is shown on the feature source before the MapDestination is dispatched through the
     * session state. The destination wraps the job and its geometries in an OfflineSource.
     */
    private suspend fun openMap(jobId: JobId, geometries: GeometriesModel) {
        countsSyncer.showLoading()
        actionStore.navigate(
            Map2(
                mapMode = OfflineSource(jobId, geometries)
            )
        )
    }
}
