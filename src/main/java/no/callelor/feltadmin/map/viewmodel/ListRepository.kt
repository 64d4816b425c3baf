/*
 * The plant storage list's data: the back end's plant storages table ("GetTable" for
 * SilviCulturePlantStorages, asked again when the search text changes) with the list's own request
 * (search, sort, column filters; the typed search reaches the request once no key has come for 600 ms,
 * as the job list's does, so the field is not set back to an earlier key's text), the stored column widths and the map's mode, built into the
 * screen's model by QueryStore as the job list's table is. handle carries out the screen's events:
 * the request's changes, a resized column's width (kept in the settings store), show in map (Map2
 * to the map key), open a storage, and add one from the table's template (the form engine's
 * "NewFeature"), which then opens the new storage.
 */
package no.callelor.feltadmin.map.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.common.model.Resource
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.common.model.data.DataSource
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.actions.item.ActionButtonUiModel
import no.callelor.feltadmin.actions.item.ActionIcon
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.datasources.mapfeature.FeltDataSource
import no.callelor.feltadmin.datasources.mapfeature.OfflineSource
import no.callelor.feltadmin.datasources.tablecache.CellEdit
import no.callelor.feltadmin.datasources.tablecache.ChartType
import no.callelor.feltadmin.datasources.tablecache.ColumnWidthRepository
import no.callelor.feltadmin.datasources.tablecache.TableDataSource
import no.callelor.feltadmin.datasources.tablecache.TableStateStore
import no.callelor.feltadmin.diagnostics.toJobId
import no.callelor.feltadmin.map.viewmodel.items.AddFeatureAction
import no.callelor.feltadmin.map.viewmodel.items.Button
import no.callelor.feltadmin.map.viewmodel.items.NavigateTo
import no.callelor.feltadmin.map.viewmodel.items.PlantStoragesUiModel
import no.callelor.feltadmin.map.viewmodel.items.Search
import no.callelor.feltadmin.map.viewmodel.items.ShowJobInMap
import no.callelor.feltadmin.map.viewmodel.items.Toolbar
import no.callelor.feltadmin.messages.JobId
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.messages.NewFeatureRequest
import no.callelor.feltadmin.messages.StorageType
import no.callelor.feltadmin.navigation.Map2
import no.callelor.feltadmin.navigation.PlantStoragesDetail
import no.callelor.feltadmin.table.model.Request
import no.callelor.feltadmin.ui.features.silviculture.storage.model.AmountChanged
import no.callelor.feltadmin.ui.features.silviculture.storage.model.SearchChanged
import no.callelor.feltadmin.ui.features.silviculture.storage.model.StorageClicked
import no.callelor.feltadmin.ui.features.silviculture.storage.model.TextChanged
import no.callelor.feltadmin.ui.screens.table.list.model.ListAction
import no.callelor.feltadmin.ui.screens.table.list.model.TableScreenState
import no.callelor.feltadmin.ui.status.QueryStore
import resources.PlantStorageTexts

class ListRepository(
    private val tables: TableDataSource,
    private val queryStore: QueryStore,
    private val columnWidths: ColumnWidthRepository,
    private val mapSource: FeltDataSource,
    private val session: SessionState,
    private val texts: DataSource,
    private val api: GoInitializer,
) {
    private val tag = "ListRepository"

    /** The list's own request: the job list's request store keeps the job list's. */
    private val requests = TableStateStore()

    /** The search text as typed, before it reaches the request. */
    private val typedSearch = MutableStateFlow<String?>(null)

    fun observe(): Flow<Resource<TableScreenState>> = channelFlow {
        launch { typedSearch.filterNotNull().debounce(600L).collect { requests.setSearchText(it) } }
        table().collect { send(it) }
    }

    private fun table(): Flow<Resource<TableScreenState>> = combine(
        requests.state.map { it.searchText }.distinctUntilChanged()
            .flatMapLatest { text ->
                // A failed fetch is the list's failure until the next search text asks again.
                tables.fetchRowsAsync(StorageType.SilviCulturePlantStorages, query = text)
                    .map<MapInfo, Result<MapInfo>> { Success(it) }
                    .catch { error ->
                        Logger.error(tag, "Failed to load the plant storages", error)
                        emit(Failure(error))
                    }
            },
        requests.state,
        columnWidths.observeColumnWidths(ChartType.PlantStorages),
        mapSource.mapModeFlow,
    ) { table, request, widths, mapMode ->
        when (table) {
            is Success -> Success(build(request, table.data, queryStore.loadResult(request, table.data, mapMode, emptyList(), widths)))
            else -> Failure((table as Failure).error)
        } as Resource<TableScreenState>
    }.catch { error ->
        Logger.error(tag, "Failed to load the plant storages", error)
        emit(Failure(error))
    }

    private suspend fun build(request: Request, table: MapInfo, tableUI: no.callelor.feltadmin.table.model.TableUI) = PlantStoragesUiModel(
        toolbar = Toolbar(texts.getString(PlantStorageTexts.title), null),
        message = null,
        search = Search(true, request.searchText, texts.getString(PlantStorageTexts.search)),
        tableUI = tableUI,
        filterButtons = emptyList(),
        topButtons = listOf(
            Button(
                ActionButtonUiModel(texts.getString(PlantStorageTexts.add), ActionIcon.Add),
                // The table names the template that adds a storage; these are the plant storages' own.
                AddFeatureAction(
                    key = table.newFeatureRequest?.featureCollection ?: "NTPlantelager",
                    template = table.newFeatureRequest?.templateName ?: "Plantelager",
                ),
            ),
        ),
        allRowsDto = table.rows,
    )

    suspend fun handle(action: ListAction) {
        Logger.debug(tag, "Intent: $action")
        when (action) {
            is SearchChanged -> typedSearch.value = action.text
            is StorageClicked -> requests.setFilter(action.item)
            is TextChanged -> requests.updateCell(CellEdit(action.index, action.text))
            is AmountChanged -> columnWidths.saveColumnWidth(ChartType.PlantStorages, action.id, action.amount)
            is ShowJobInMap -> {
                mapSource.showLoading()
                session.navigate(Map2(OfflineSource(action.job, action.geometriesModel)))
            }
            is NavigateTo -> session.navigate(action.destination)
            is AddFeatureAction -> {
                val response = api.callbacks.newFeature(NewFeatureRequest(null, action.template, action.key))
                val storage = JobId.ADAPTER.decode(response.pbFeature).toJobId()
                tables.refresh()
                session.navigate(PlantStoragesDetail(storage, StorageType.SilviCulturePlantStorages, GeometriesModel(emptyList())))
            }
        }
    }
}
