/*
 * Builds the labels, rows and layer visibility that a job query's table and map controls need, and
 * turns job rows into map geometry. fetchUiData first loads the query result through the query
 * store, then reads strings from the remote source and rows from the item resolver, and packs
 * everything into one QueryDescriptor. buildModel is separate: it filters and orders job rows and
 * flattens each row's shapes into a GeometriesModel. All fields are read-only and no state is kept
 * between calls.
 */
package no.callelor.feltadmin.jobs.ui.model

import configkeys.ConfigKey
import configkeys.configLabel
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.data.DataSource
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltadmin.datasources.tablecache.DataRecord
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation as SourceSettings
import no.callelor.feltadmin.messages.ConfigEntry
import no.callelor.feltadmin.messages.JobRow
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.ui.status.QueryStore
import no.callelor.feltadmin.table.model.JobsPriority
import no.callelor.feltadmin.table.model.LocalSource
import no.callelor.feltadmin.table.model.Request
import no.callelor.feltadmin.table.visibility.ColumnVisibilityUiModel
import no.callelor.feltadmin.table.visibility.LayerItem
import userkeys.UserKey
import userkeys.geometriesStatus
import userkeys.localTitle
import userkeys.noGeometriesStatus
import userkeys.priorityLabel
import userkeys.priorityTitle
import userkeys.settingsLabel

/**
 * Builds the descriptive, table and map data for a job query.
 */
class GeometryRepository(
    private val remoteSource: DataSource,
    private val geometryMapper: GeometryCommonMapper,
    private val layerMerger: JobFilterer,
    private val itemResolver: ItemResolver,
    private val queryStore: QueryStore
) {

    /**
     * Returns the displayed label of the query and, for priority queries, its indicator.
     */
    private suspend fun getDisplayedQuery(
        query: Request
    ): DisplayedQueryOut {
        // Label and indicator both branch on the query kind: a JobsPriority query gets the
        // priority title and PriorityIndicator, while LocalSource gets the local title and no
        // indicator.
        val label = when (query.getKind()) {
            is JobsPriority -> remoteSource.getString(UserKey.priorityTitle)
            LocalSource -> remoteSource.getString(UserKey.localTitle)
        }
        val indicator = when (query.getKind()) {
            is JobsPriority -> PriorityIndicator
            LocalSource -> null
        }
        return DisplayedQueryOut(label, indicator)
    }

    /**
     * Loads the query result and fetches all descriptive and string data needed to display the table and map controls.
     */
    suspend fun fetchUiData(
        query: Request,
        extents: MapInfo,
        sourceSettings: SourceSettings,
        selectedIds: List<String>,
        records: List<DataRecord>,
        selection: RowSelection
    ): QueryDescriptor {
        // Decides whether the additional data built below is visible and enabled.
        val isLocal = query.getKind() is LocalSource
        // The result must be loaded before the map and selected rows are resolved, since both are
        // built from its items.
        val result = queryStore.loadResult(
            query,
            extents,
            sourceSettings,
            selectedIds = selectedIds,
            records = records
        )
        val displayedQuery = getDisplayedQuery(query)
        val priorityText = when (query.getKind()) {
            is JobsPriority -> remoteSource.getString(UserKey.priorityLabel)
            is LocalSource -> null
        }

        val statusText = remoteSource.getString(
            when {
                // Null rows give null == false, which is false, so only a non-null empty list
                // selects the no-geometries text; a null list falls through to geometriesStatus.
                extents.rows?.isNotEmpty() == false -> UserKey.noGeometriesStatus
                else -> UserKey.geometriesStatus
            }
        )

        val titleDescriptor = query.getTitle()

        // enabled is true only for local queries whose rows are null or non-empty: local with an
        // empty list gives false, and local with null rows gives true.
        val additionalData = AdditionalData(
            label = statusText,
            value = titleDescriptor,
            visible = isLocal,
            enabled = isLocal && extents.rows?.isNotEmpty() != false
        )

        val mapRows = itemResolver.resolveMapRows(extents, result.getItems(), query)
        val selectedRows = itemResolver.resolveSelectedRows(result.getItems(), query, selection)
        val queryRows = itemResolver.resolveQueryRows(query)

        // Layers not among the selected ids are marked as hidden
        val layerVisibility = ColumnVisibilityUiModel(
            extents.headers.map { layer ->
                LayerItem(layer.label, !selectedIds.contains(layer.label))
            }
        )

        return QueryDescriptor(
            displayedQuery,
            priorityText,
            additionalData,
            mapRows,
            selectedRows,
            queryRows,
            result,
            layerVisibility
        )
    }

    /**
     * Plain string lookup by key, with no query involved.
     */
    suspend fun fetchSettings(): String {
        return remoteSource.getString(UserKey.settingsLabel)
    }

    suspend fun fetchConfig(): String {
        return remoteSource.getString(ConfigKey.configLabel)
    }

    public fun buildModel(
        layers: List<JobRow>,
        visibleJobs: List<ConfigEntry>
    ): GeometriesModel {
        // Shapes come out in the order that filterAndSortByOrder returns the rows, and flatten
        // concatenates each row's shapes, so two rows with 2 and 3 shapes give a model of 5.
        val filteredSorted = JobFilterer.filterAndSortByOrder(layers, visibleJobs)
        val mappedGeometry = filteredSorted.map { row ->
            geometryMapper.toMapGeometry(row.anyGeometriesJSON).getShapes()
        }.flatten()

        return GeometriesModel(mappedGeometry)
    }
}
