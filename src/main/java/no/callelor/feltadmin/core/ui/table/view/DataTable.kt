/*
 * Draws a table's UI model: a header row whose cells sort by their column when clicked and can be
 * resized by dragging their right edge, a row of column filters, the rows, and a footer with the
 * sums of the summable columns. The first column holds each row's actions: open the job, show it
 * in the map, and in a priority order move it up or down. Rows that the map shows are marked. The
 * rows scroll with listState, and all columns together scroll sideways with horizontalScrollState.
 * A handler that is null leaves its control out.
 */
package no.callelor.feltadmin.core.ui.table.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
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
import androidx.compose.foundation.text.BasicTextField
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
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.table.model.CellAction
import no.callelor.feltadmin.table.model.CellContent
import no.callelor.feltadmin.table.model.ColumnSpec
import no.callelor.feltadmin.table.model.ColumnType
import no.callelor.feltadmin.table.model.ColumnType2
import no.callelor.feltadmin.table.model.Filter
import no.callelor.feltadmin.table.model.Header
import no.callelor.feltadmin.table.model.Row
import no.callelor.feltadmin.table.model.TableUI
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
    // Widths being dragged, by label; a drag's end hands the width on and the stored one takes over.
    val dragged = remember { mutableStateOf(mapOf<String, Float>()) }
    val widths = table.headers.map { header ->
        (dragged.value[header.label] ?: header.storedWidth)?.let { with(density) { it.toDp() } }
            ?: if (header.useSmallDefaultWidht) SMALL_WIDTH else WIDTH
    }
    Surface(modifier.fillMaxSize(), color = contentColor) {
        Column(Modifier.horizontalScroll(horizontalScrollState)) {
            Row(Modifier.height(48.dp)) {
                table.headers.forEachIndexed { index, header ->
                    Box(Modifier.width(widths[index]).fillMaxHeight()) {
                        HeaderCell(header, onRowClick)
                        if (onColumnResize != null && header.type == ColumnType2.Normal) {
                            ResizeHandle(
                                Modifier.align(Alignment.CenterEnd),
                                onDrag = { delta ->
                                    val current = dragged.value[header.label] ?: with(density) { widths[index].toPx() }
                                    dragged.value = dragged.value + (header.label to (current + delta).coerceAtLeast(MIN_WIDTH_PX))
                                },
                                onDragStopped = { dragged.value[header.label]?.let { onColumnResize(header.label, it) } },
                            )
                        }
                    }
                }
            }
            if (table.showColumnFilter && onColumnFilter != null) {
                Row(Modifier.height(40.dp)) {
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
        // The header's sortAction is the next sort: descending next means the column is sorted ascending now.
        if (header.isSorted) {
            Icon(
                if (sort?.type == ColumnType.Descending) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                contentDescription = null,
            )
        }
    }
}

@Composable
private fun ResizeHandle(modifier: Modifier, onDrag: (Float) -> Unit, onDragStopped: () -> Unit) {
    Box(
        modifier.width(6.dp).fillMaxHeight().background(MaterialTheme.colorScheme.outlineVariant)
            .draggable(rememberDraggableState(onDrag), Orientation.Horizontal, onDragStopped = { onDragStopped() }),
    )
}

@Composable
private fun FilterCell(header: Header, query: String, width: Dp, onChange: (String) -> Unit) {
    Box(Modifier.width(width).fillMaxHeight().padding(4.dp)) {
        if (header.type == ColumnType2.Normal) {
            var text by remember(query) { mutableStateOf(query) }
            BasicTextField(
                value = text,
                onValueChange = {
                    text = it
                    onChange(it)
                },
                singleLine = true,
                textStyle = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceVariant).padding(6.dp),
            )
        }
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
private const val MIN_WIDTH_PX = 48f
