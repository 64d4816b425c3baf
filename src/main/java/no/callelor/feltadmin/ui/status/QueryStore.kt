/*
 * Builds a table's UI model from the back end's table: the rows that the request's search, column
 * filters and sort leave (or a contractor's jobs in priority order), the columns that are not
 * hidden with their stored widths, a first column of row actions, each column's filter and the
 * sums of the summable columns.
 */
package no.callelor.feltadmin.ui.status

import no.callelor.common.model.data.DataSource
import no.callelor.common.model.map.GeometriesModel
import no.callelor.design.common.icons.model.Icon
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltadmin.datasources.mapfeature.FeatureOperation
import no.callelor.feltadmin.datasources.tablecache.DataRecord
import no.callelor.feltadmin.diagnostics.toJobId
import no.callelor.feltadmin.jobs.ui.model.JobFilterer
import no.callelor.feltadmin.messages.BadgeColor
import no.callelor.feltadmin.messages.FeatureRecord
import no.callelor.feltadmin.messages.IconType
import no.callelor.feltadmin.messages.JobProperty
import no.callelor.feltadmin.messages.JobRow
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.table.model.BooleanContent
import no.callelor.feltadmin.table.model.CellAction
import no.callelor.feltadmin.table.model.CellContent
import no.callelor.feltadmin.table.model.Color
import no.callelor.feltadmin.table.model.ColumnSpec
import no.callelor.feltadmin.table.model.ColumnType
import no.callelor.feltadmin.table.model.ColumnType2
import no.callelor.feltadmin.table.model.DoubleContent
import no.callelor.feltadmin.table.model.Filter
import no.callelor.feltadmin.table.model.FooterSumRow
import no.callelor.feltadmin.table.model.Header
import no.callelor.feltadmin.table.model.JobsPriority
import no.callelor.feltadmin.table.model.LongContent
import no.callelor.feltadmin.table.model.OrderAction
import no.callelor.feltadmin.table.model.Request
import no.callelor.feltadmin.table.model.Row
import no.callelor.feltadmin.table.model.StringContent
import no.callelor.feltadmin.table.model.TableUI

class QueryStore(
    private val filterer: JobFilterer,
    private val geometryMapper: GeometryCommonMapper,
    private val remoteSource: DataSource,
) {
    /**
     * The table for the request over the back end's table. sourceSettings is the map's mode: rows of
     * the jobs it shows are marked. selectedIds are the labels of the hidden columns, records the
     * stored column widths.
     */
    suspend fun loadResult(
        query: Request,
        extents: MapInfo,
        sourceSettings: FeatureOperation,
        selectedIds: List<String>,
        records: List<DataRecord>,
    ): TableUI = loadTable(query, extents, sourceSettings, query.sort !is JobsPriority, selectedIds, records)

    /**
     * The same table, with the column filter row only when showColumnFilter is set (a plant storage's
     * counts have none).
     */
    suspend fun loadTable(
        query: Request,
        extents: MapInfo,
        sourceSettings: FeatureOperation,
        showColumnFilter: Boolean,
        selectedIds: List<String> = emptyList(),
        records: List<DataRecord>,
    ): TableUI {
        val priority = query.sort as? JobsPriority
        val columns = extents.headers.filter { it.label !in selectedIds }
        val rows = JobFilterer.sortRows(filterer.filterRows(query, extents), query)
        val widths = records.associate { it.label to it.pixelWidth }
        // The actions column is narrow with its two buttons; in a priority order it holds four
        // (open, map, up, down) and takes the default width.
        val headers = listOf(Header("", false, null, ColumnType2.Action, null, priority == null, ACTIONS)) +
            columns.map { column -> header(column, query.filter, widths[column.label]) }
        return TableUI(
            rowsCount = rows.size,
            showColumnFilter = showColumnFilter,
            dragDropEnabled = priority != null,
            headers = headers,
            filterColumn = headers.map { Filter(it.originalGoIndex, query.tableSettings.columnWidths[it.originalGoIndex] ?: "") },
            rows = rows.mapIndexed { position, row ->
                val jobId = row.jobId?.toJobId()
                Row(
                    cells = listOf(
                        CellAction(
                            mapJobSelected = jobId != null && sourceSettings.containsJobId(jobId),
                            orderAction = priority?.let { OrderAction(position, rows.size) },
                        ),
                    ) + columns.map { column -> content(row.cells.firstOrNull { it.index == column.index }) },
                    jobId = jobId ?: no.callelor.feltadmin.diagnostics.JobId("", "", ""),
                    anyGeometry = GeometriesModel(geometryMapper.toMapGeometry(row.anyGeometriesJSON).getShapes()),
                )
            },
            footerSumRow = FooterSumRow(listOf(null) + columns.map { column -> sum(column, rows) })
                .takeIf { columns.any(FeatureRecord::summable) },
        )
    }

    /** A column's header; clicking it sorts by the column, the other way round when it is sorted already. */
    private fun header(column: FeatureRecord, sort: ColumnSpec?, width: Float?): Header {
        val index = column.index.toInt()
        val sorted = sort?.columnKey == index
        val next = if (sorted && sort?.type == ColumnType.Ascending) ColumnType.Descending else ColumnType.Ascending
        return Header(column.label, sorted, ColumnSpec(index, next), storedWidth = width, originalGoIndex = index)
    }

    private fun sum(column: FeatureRecord, rows: List<JobRow>): String? =
        if (!column.summable) {
            null
        } else {
            val total = rows.sumOf { row -> row.cells.firstOrNull { it.index == column.index }?.number() ?: 0.0 }
            if (total % 1.0 == 0.0) total.toLong().toString() else "%.1f".format(total)
        }

    private fun JobProperty.number(): Double? = doubleContent ?: intContent?.toDouble()

    private fun content(cell: JobProperty?): CellContent {
        if (cell == null) return StringContent("", "")
        val color = when (cell.stateColor) {
            BadgeColor.NONE -> Color.None
            BadgeColor.GRAY -> Color.Gray
            BadgeColor.RED -> Color.Red
            BadgeColor.YELLOW -> Color.Yellow
            BadgeColor.GREEN -> Color.Green
        }
        val icon = if (cell.icon == IconType.NO_ICON) Icon.None else Icon(cell.icon.name)
        return when {
            cell.doubleContent != null -> DoubleContent(cell.doubleContent, cell.pretty, color, icon)
            cell.intContent != null -> LongContent(cell.intContent, cell.pretty, color, icon)
            cell.boolContent != null -> BooleanContent(cell.boolContent, cell.boolContent.toString(), cell.pretty, color, icon)
            else -> StringContent(cell.stringContent ?: "", cell.pretty.ifEmpty { cell.stringContent ?: "" }, color, icon)
        }
    }

    private companion object {
        /** The original index of the row actions' column, which the back end's table does not have. */
        const val ACTIONS = -1
    }
}
