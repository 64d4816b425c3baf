/*
 * Draws a table's UI model: a header row whose cells sort by their column when clicked and can be
 * resized by dragging their right edge, a row of column filters, the rows, and a footer with the
 * sums of the summable columns. The first column holds each row's actions: open the job, show it
 * in the map, and in a priority order move it up or down. Rows that the map shows are marked. The
 * rows scroll with listState, and all columns together scroll sideways with horizontalScrollState.
 * A handler that is null leaves its control out. The header's pieces are ui/status's: the sort arrow
 * (StatusIcon), the resize handle (SliderGroup) and the filter field (TextFieldRow).
 */
package no.callelor.feltadmin.core.ui.table.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.table.model.CellAction
import no.callelor.feltadmin.table.model.CellContent
import no.callelor.feltadmin.table.model.ColumnSpec
import no.callelor.feltadmin.table.model.ColumnType2
import no.callelor.feltadmin.table.model.Filter
import no.callelor.feltadmin.table.model.Header
import no.callelor.feltadmin.table.model.Row
import no.callelor.feltadmin.table.model.TableUI
import no.callelor.feltadmin.ui.status.SliderGroup
import no.callelor.feltadmin.ui.status.StatusIcon
import no.callelor.feltadmin.ui.status.TableDefaults
import no.callelor.feltadmin.ui.status.TextFieldRow
import org.jetbrains.compose.resources.stringResource
import resources.TableTexts
import no.callelor.feltadmin.table.model.Color as CellColor

@Composable
fun DataTable(
    modifier: Modifier,
    table: TableUI,
    listState: LazyListState,
    horizontalScrollState: ScrollState,
    contentColor: Color = MaterialTheme.colorScheme.surface,
    onRowClick: ((ColumnSpec) -> Unit)? = null,
    onOpenJob: ((JobId, GeometriesModel) -> Unit)? = null,
    onShowInMap: ((JobId, GeometriesModel) -> Unit)? = null,
    onColumnFilter: ((Int, String) -> Unit)? = null,
    onColumnMove: ((Int, Int) -> Unit)? = null,
    onColumnResize: ((String, Float) -> Unit)? = null,
) {
    val density = LocalDensity.current
    // The columns' widths in pixels, the stored ones or the defaults. A drag of a resize handle
    // changes them here at once; the width is handed on once the handle rests, and the stored
    // width that comes back seeds them again.
    val seeded = table.headers.map { header ->
        header.storedWidth ?: with(density) { (if (header.useSmallDefaultWidht) SMALL_WIDTH else WIDTH).toPx() }
    }
    val sliders = remember(seeded) { mutableStateOf(seeded) }
    var resized by remember { mutableStateOf<Pair<String, Float>?>(null) }
    LaunchedEffect(resized) {
        val (label, width) = resized ?: return@LaunchedEffect
        delay(RESIZE_REST_MS)
        onColumnResize?.invoke(label, width)
    }
    val widths = sliders.value.map { with(density) { it.toDp() } }
    Surface(modifier.fillMaxSize(), color = contentColor) {
        Column(Modifier.horizontalScroll(horizontalScrollState)) {
            Row(Modifier.height(48.dp)) {
                table.headers.forEachIndexed { index, header ->
                    Box(Modifier.width(widths[index]).fillMaxHeight()) {
                        HeaderCell(header, onRowClick)
                        if (onColumnResize != null && header.type == ColumnType2.Normal) {
                            Box(Modifier.align(Alignment.CenterEnd).fillMaxHeight()) {
                                SliderGroup(sliders, index, header.label) { label, width -> resized = label to width }
                            }
                        }
                    }
                }
            }
            if (table.showColumnFilter && onColumnFilter != null) {
                Row(Modifier.height(TableDefaults.headerHeight)) {
                    table.headers.forEachIndexed { index, header ->
                        val filter = table.filterColumn.filterIsInstance<Filter>().firstOrNull { it.originalGoIndex == header.originalGoIndex }
                        FilterCell(header, filter?.query ?: "", widths[index]) { onColumnFilter(header.originalGoIndex, it) }
                    }
                }
            }
            HorizontalDivider()
            if (table.rows.isEmpty()) {
                Text(stringResource(TableTexts.empty), Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
            }
            LazyColumn(Modifier.weight(1f, fill = false), state = listState) {
                itemsIndexed(table.rows) { _, row ->
                    TableRow(row, widths, onOpenJob, onShowInMap, onColumnMove)
                }
            }
            table.footerSumRow?.let { footer ->
                HorizontalDivider()
                Row(Modifier.height(40.dp)) {
                    widths.forEachIndexed { index, width ->
                        Text(footer.sums.getOrNull(index) ?: "", Modifier.width(width).padding(8.dp), fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

@Composable
private fun HeaderCell(header: Header, onSort: ((ColumnSpec) -> Unit)?) {
    val sort = header.sortAction
    Row(
        Modifier.fillMaxSize()
            .then(if (onSort != null && sort != null) Modifier.clickable { onSort(sort) } else Modifier)
            .padding(start = 8.dp, end = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(header.label, Modifier.weight(1f), fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // The header's sortAction is the next sort: descending next means the column is sorted
        // ascending now, and StatusIcon turns its arrow up for it.
        if (header.isSorted) {
            StatusIcon(header)
        }
    }
}

@Composable
private fun FilterCell(header: Header, query: String, width: Dp, onChange: (String) -> Unit) {
    if (header.type == ColumnType2.Normal) {
        TextFieldRow(query, width, onTextChanged = onChange)
    } else {
        Box(Modifier.width(width).fillMaxHeight())
    }
}

@Composable
private fun TableRow(
    row: Row,
    widths: List<Dp>,
    onOpenJob: ((JobId, GeometriesModel) -> Unit)?,
    onShowInMap: ((JobId, GeometriesModel) -> Unit)?,
    onMove: ((Int, Int) -> Unit)?,
) {
    val action = row.cells.filterIsInstance<CellAction>().firstOrNull()
    val marked = action?.mapJobSelected == true
    Row(
        Modifier.height(44.dp).background(if (marked) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        row.cells.forEachIndexed { index, cell ->
            val width = widths.getOrElse(index) { WIDTH }
            when (cell) {
                is CellAction -> Row(Modifier.width(width), verticalAlignment = Alignment.CenterVertically) {
                    onOpenJob?.let { open ->
                        IconButton(onClick = { open(row.jobId, row.anyGeometry) }) { Icon(Icons.Default.Info, stringResource(TableTexts.open)) }
                    }
                    onShowInMap?.let { show ->
                        IconButton(onClick = { show(row.jobId, row.anyGeometry) }) { Icon(Icons.Default.LocationOn, stringResource(TableTexts.showInMap)) }
                    }
                    cell.orderAction?.takeIf { onMove != null }?.let { order ->
                        IconButton(onClick = { onMove!!(order.position, order.position - 1) }, enabled = order.position > 0) {
                            Icon(Icons.Default.KeyboardArrowUp, stringResource(TableTexts.moveUp))
                        }
                        IconButton(onClick = { onMove!!(order.position, order.position + 1) }, enabled = order.position < order.count - 1) {
                            Icon(Icons.Default.KeyboardArrowDown, stringResource(TableTexts.moveDown))
                        }
                    }
                }
                is CellContent -> Text(
                    cell.pretty,
                    Modifier.width(width).padding(horizontal = 8.dp)
                        .then(if (cell.color == CellColor.None) Modifier else Modifier.background(badge(cell.color))),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/** Light badge colours, so that the cell's dark text stays readable. */
private fun badge(color: CellColor): Color = when (color) {
    CellColor.None -> Color.Transparent
    CellColor.Gray -> Color(0xFFE0E0E0)
    CellColor.Red -> Color(0xFFF8C9C4)
    CellColor.Yellow -> Color(0xFFFFF0B3)
    CellColor.Green -> Color(0xFFC8E6C9)
}

private val WIDTH = 200.dp
private val SMALL_WIDTH = 150.dp

/** How long a resize handle rests before the column's new width is handed on. */
private const val RESIZE_REST_MS = 300L
