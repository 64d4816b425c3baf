/*
 * Turns a PrioTable of rows and cells into the ReportTable view model for a report screen.
 * buildTable first lets the ColumnFactory create and then sort the rows, drops excluded columns,
 * sums the summable columns into an optional total row, and builds the header columns with their
 * next sort direction. buildRows and mapCell then turn each row and cell into view cells, with an
 * optional leading row-number cell. Localized yes/no text for flag cells comes from the
 * LocalizationService, and row geometry goes through the GeometryCommonMapper.
 */
package no.callelor.feltadmin.report.table.mapping

import java.text.DecimalFormat

import no.callelor.common.model.localization.LocalizationService
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltadmin.report.table.view.model.ReportRequest
import no.callelor.feltadmin.report.table.view.model.SortSpec
import no.callelor.feltadmin.report.table.view.model.SortDirection
import no.callelor.feltadmin.report.table.view.model.SortableOption
import no.callelor.feltadmin.report.table.view.model.NumberedRowsOption
import no.callelor.feltadmin.report.table.view.model.ReportTable
import no.callelor.feltadmin.report.table.view.model.ValueCell
import no.callelor.feltadmin.report.table.view.model.IndexLabel
import no.callelor.feltadmin.report.table.view.model.Cell
import no.callelor.feltadmin.report.table.view.model.StatusCell
import no.callelor.feltadmin.report.table.view.model.NumberCell
import no.callelor.feltadmin.report.table.view.model.LinkCell
import no.callelor.feltadmin.report.table.view.model.TextCell
import no.callelor.feltadmin.report.table.view.model.CellColor
import no.callelor.feltadmin.report.table.view.model.HeaderCell
import no.callelor.feltadmin.report.table.view.model.RowNumberColumn
import no.callelor.feltadmin.report.table.view.model.TableModel
import no.callelor.feltadmin.report.table.view.model.TableColumn
import no.callelor.feltadmin.report.table.view.model.CellAlignment
import no.callelor.feltadmin.report.table.view.model.TableRow
import no.callelor.feltadmin.report.LayerRef
import no.callelor.feltadmin.report.toLayerRef
import no.callelor.feltadmin.pagefilter.ColumnFactory
import no.callelor.feltadmin.model.IconType
import no.callelor.feltadmin.model.StatusColor
import no.callelor.feltadmin.model.PrioTable
import no.callelor.feltadmin.model.RowData
import no.callelor.feltadmin.model.CellData
import no.callelor.feltadmin.datasources.items.ItemSource
import no.callelor.feltadmin.datasources.labels.ItemLabel
import no.callelor.design.components.icons.model.IconKind
import resources.LocalizationKeys
import resources.YES
import resources.NO

class ReportTableMapper(
    private val repository: LocalizationService,
    private val geometryMapper: GeometryCommonMapper,
    private val columnFactory: ColumnFactory,
) {
    /**
     * Builds the full table. numberedRows adds a leading slot to the headers, the rows and the
     * total. The NumberedRowsOption check decides only whether a numbered badge is shown.
     */
    suspend fun buildTable(
        request: ReportRequest,
        prioTable: PrioTable,
        itemSource: ItemSource,
        numberedRows: Boolean = true,
        excludedColumns: List<String> = emptyList(),
        labels: List<ItemLabel>
    ): ReportTable{
        // The factory's result replaces the table's rows, so every later step works on these rows
        // and not on the incoming ones.
        val createdRows = columnFactory.createColumns(request, prioTable)
        var enrichedPrioTable = prioTable.copy(rows = createdRows)

        // Drop the excluded columns and their cells
        if (excludedColumns.isNotEmpty()) {
            // Matching is by column name. Every column whose name appears in excludedColumns is
            // removed, even when several columns share that name. Their ids then drive the removal
            // of cells.
            val excludedColumnIds = enrichedPrioTable.columns
                .filter { it.name in excludedColumns }
                .map { it.id }
            val columnIdShift = HashMap<Long, Long>()
            var shift = 0
            // Keeps the remaining columns in their original order, and their ids are left
            // unchanged.
            val filteredColumns = enrichedPrioTable.columns.filter { column ->
                val keep = column.id !in excludedColumnIds
                if (keep) columnIdShift[column.id] = column.id + shift else shift--
                keep
            }
            // Cells of excluded columns are removed from every row, so the rows stay aligned with
            // the filtered columns.
            val filteredRows = enrichedPrioTable.rows.map { row ->
                row.copy(cells = row.cells.filter { it.columnId !in excludedColumnIds })
            }
            enrichedPrioTable = enrichedPrioTable.copy(columns = filteredColumns, rows = filteredRows)
        }

        // The sorted rows are used for display and for maxWidth. The total below reads the
        // unsorted rows, since order does not change a sum.
        val dumpData: List<RowData> = columnFactory.sortRows(enrichedPrioTable.rows, request)

        //-- calculates sum of each summable column, one slot more in front when rows are numbered
        val step = if (numberedRows) 1 else 0
        val total: TableModel? = if (enrichedPrioTable.rows.isNotEmpty()) {
            // Each slot holds the total for one column, shifted right by step. A slot stays null
            // when its column has no summable value, and the row-number slot always stays null.
            val sum: Array<Double?> = arrayOfNulls(enrichedPrioTable.columns.size + step)
            enrichedPrioTable.rows.forEach { row: RowData ->
                row.cells.forEach { cell ->
                    val index = cell.columnId.toInt()
                    if (enrichedPrioTable.columns.getOrNull(index)?.summable == true) {
                        // A link value, converted to Double, takes precedence over the number
                        // value. For example, cells with 3 and 4.5 in summable column 2 of a
                        // numbered table give sum[3] = 7.5.
                        val value = cell.link?.toDouble() ?: cell.number
                        if (value != null) {
                            sum[index + step] = (sum.getOrNull(index + step) ?: 0.0) + value
                        }
                    }
                }
            }
            // No total row is produced when there are no rows or when no column produced a sum.
            if (sum.any { it != null }) {
                TableModel(sum.map { value ->
                    if (value == null) {
                        TextCell(value = "", tooltip = "")
                    } else {
                        // The "0.0" pattern rounds to one decimal, for example 7.46 becomes "7.5".
                        // A trailing ".0" is then stripped, so 7.0 shows as "7".
                        val formatted = decimalFormat.format(value)
                            .let { if (it.endsWith(".0")) it.replace(".0", "") else it }
                        TextCell(value = formatted, tooltip = formatted)
                    }
                })
            } else null
        } else null

        val columnSize = enrichedPrioTable.columns.size

        val rows = buildRows(dumpData, columnSize, request, itemSource, if (numberedRows) 1 else 0)
        val sort = request.sort
        // The next-sort specs are attached to the headers only when the request options are a
        // SortableOption.
        val markable = request.options is SortableOption

        //-- building header
        val headers = mutableListOf<TableColumn>()
        // This header-only column sits above the row-number cells and cannot be sorted.
        if (numberedRows) headers.add(
            TableColumn(
                id = -1,
                name = "",
                sortable = false,
                sort = null,
                textAlign = CellAlignment.None,
                headerOnly = true
            )
        )
        enrichedPrioTable.columns.forEach { column ->
            val currentDirection = sort?.takeIf { it.id == column.id.toInt() }?.direction
            val isSorted = currentDirection == SortDirection.Ascending || currentDirection == SortDirection.Descending
            // Clicking cycles the sort direction from Ascending to Descending, then to None, then
            // back to Ascending. A column that is not currently sorted offers Ascending.
            val newSort = sort?.takeIf { it.id == column.id.toInt() }?.let {
                SortSpec(id = it.id, direction = when (it.direction) {
                    SortDirection.Ascending -> SortDirection.Descending
                    SortDirection.Descending -> SortDirection.None
                    else -> SortDirection.Ascending
                }
                )
            } ?: SortSpec(id = column.id.toInt(), direction = SortDirection.Ascending)
            // The width comes from the label whose key equals the column name. It is null when no
            // label matches.
            val label = labels.find { it.key == column.name }
            val width = label?.width
            headers.add(
                TableColumn(
                    id = column.id.toInt(),
                    name = column.name,
                    sortable = isSorted,
                    sort = if (markable) newSort else null,
                    width = width
                )
            )
        }
        // Header values are looked up by column id. A column without an entry gets an empty
        // string.
        val headerCells = (if (numberedRows) listOf(RowNumberColumn) else emptyList()) +
            enrichedPrioTable.columns.map { column ->
                HeaderCell(
                    id = column.id.toInt(),
                    value = request.settings.headerValues.getOrDefault(column.id.toInt(), "")
                )
            }
        return ReportTable(
            maxWidth = dumpData.size + leadingCount + (if (total != null) 1 else 0),
            sortable = request.settings.sortable,
            numbered = request.options is NumberedRowsOption,
            columns = headers,
            headers = headerCells,
            rows = rows,
            total = total,
        )
    }

    /**
     * Maps each sorted row to a TableRow. When step is 1, each row starts with a ValueCell, and
     * row.layer must then be non-null.
     */
    private suspend fun buildRows(
        rows: List<RowData>,
        columnSize: Int,
        request: ReportRequest,
        itemSource: ItemSource,
        step: Int,
    ): List<TableRow> = rows.mapIndexed { index: Int, row: RowData ->
        val cells = mutableListOf<Cell>()
        TextCell(value = "", tooltip = "")
        if (step == 1) cells.add(
            ValueCell(
                src = itemSource
                    .resolve(toLayerRef(row.layer!!)),
                badge = "${index + 1}".takeIf { request.options is NumberedRowsOption }
                    ?.let { IndexLabel(label = it) })
        )
        // Cells are added in the row's own order after the optional leading cell.
        cells.addAll(row.cells.map { mapCell(it) })
        TableRow(
            cells.toList(),
            layer = row.layer
                ?.let { toLayerRef(it) }
                ?: LayerRef(key = index.toString(), date = "", typeName = ""),
            geometry = geometryMapper.toGeometriesModel(row.feature.geometry)
        )
    }

    /**
     * Converts one CellData into a view cell, carrying over its status colour, icon and tooltip.
     */
    private suspend fun mapCell(cell: CellData): Cell {
        // This when has no else branch, so any new StatusColor value must be mapped here before
        // the code compiles. The same holds for the IconType mapping below.
        val status = when (cell.status) {
            StatusColor.NONE -> CellColor.None
            StatusColor.RED -> CellColor.Red
            StatusColor.YELLOW -> CellColor.Yellow
            StatusColor.GREEN -> CellColor.Green
            StatusColor.GRAY -> CellColor.Gray
        }
        val icon = when (cell.icon) {
            IconType.NO_ICON -> IconKind.None
            IconType.PLANTING -> IconKind.HandHoldingSeedling
            IconType.UNGSKOGPLEIE -> IconKind.TreeLeadNature
            IconType.MARKBEREDNING -> IconKind.Blueprint
            IconType.FORHANDSRYDDING -> IconKind.GamePlan
            IconType.GROFTERENSK -> IconKind.WaterLiquid
            IconType.PLANTESALGPLANTING -> IconKind.PlantesalgPlanting
            IconType.SAING -> IconKind.CornSeeds
            IconType.INFRASTRUKTUR -> IconKind.RoadRouteArrowUp
            IconType.SKOGSKADE -> IconKind.RoadSign
            IconType.PLANTESALG -> IconKind.PlantesalgPlanting
            IconType.GJODSLING -> IconKind.GreenContainer
            IconType.GRAVEARBEID -> IconKind.Shovel
            IconType.SPORSKADERETTING -> IconKind.CombineArrowUp
            IconType.SPROYTING -> IconKind.RainDrops
            IconType.STAMMEKVISTING -> IconKind.WoodLog
        }
        // The first non-null field wins, in this order: text, link, number, flag. A cell with none
        // of them becomes an empty TextCell.
        return when {
            cell.text != null -> TextCell(cell.text!!, tooltip = cell.tooltip, status = status, icon = icon)
            cell.link != null -> LinkCell(cell.link!!, tooltip = cell.tooltip, status = status, icon = icon)
            cell.number != null -> NumberCell(cell.number!!, tooltip = cell.tooltip, status = status, icon = icon)
            // For flag cells, the status argument carries the localized yes or no text, and the
            // mapped colour goes into colour instead.
            cell.flag != null -> StatusCell(cell.flag!!, tooltip = cell.tooltip
                , status = if(cell.flag!!) repository.localize(LocalizationKeys.YES)
                else repository.localize(LocalizationKeys.NO), icon = icon, colour = status)
            else -> TextCell(value = "", tooltip = "")
        }
    }

    /**
     * This format is used only to format the total row.
     */
    private val decimalFormat = DecimalFormat("0.0")

    /**
     * Always one, whether or not rows are numbered, so maxWidth counts this leading slot in every
     * case.
     */
    private val leadingCount = 1
}
