/*
 * The plant storage list's table: the job list's DataTable over the list's table model, with the
 * plant storage list's callbacks (sort, open a storage, show it in the map, a column's filter text
 * and a resized column's width).
 */
package no.callelor.feltadmin.shared.components.list.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.callelor.common.model.map.GeometriesModel
import no.callelor.feltadmin.core.ui.table.view.DataTable
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.table.model.ColumnSpec
import no.callelor.feltadmin.table.model.TableUI

@Composable
fun PlantStorageList(
    modifier: Modifier,
    table: TableUI,
    listState: LazyListState,
    scrollState: ScrollState,
    onItemClick: (ColumnSpec) -> Unit,
    onOpenDetails: (JobId, GeometriesModel) -> Unit,
    onShowInMap: (JobId, GeometriesModel) -> Unit,
    onTextChange: (Int, String) -> Unit,
    onAmountChange: (String, Float) -> Unit,
) {
    DataTable(
        modifier,
        table,
        listState,
        scrollState,
        onRowClick = onItemClick,
        onOpenJob = onOpenDetails,
        onShowInMap = onShowInMap,
        onColumnFilter = onTextChange,
        onColumnResize = onAmountChange,
    )
}
