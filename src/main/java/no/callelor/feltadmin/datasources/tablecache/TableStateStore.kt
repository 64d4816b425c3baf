/*
 * Holds the table request in a single StateFlow and changes it by copying the current Request with
 * one field replaced, so collectors of state see each change as a new value. Cell edits all go
 * through updateCells, which rebuilds the column width map inside the table settings.
 */
package no.callelor.feltadmin.datasources.tablecache

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.callelor.feltadmin.table.model.ColumnSpec
import no.callelor.feltadmin.table.model.JobsPriority
import no.callelor.feltadmin.table.model.LocalSource
import no.callelor.feltadmin.table.model.Request
import no.callelor.feltadmin.table.model.TableSettings

class TableStateStore {
    /**
     * Starts from a default Request, so state has a value before any setter runs.
     */
    private val mutableState = MutableStateFlow(Request())
    val state: StateFlow<Request> = mutableState
    suspend fun setSearchText(filter: String) {
        mutableState.emit(mutableState.value.copy(searchText = filter))
    }

    suspend fun updateCell(cellEdit: CellEdit) {
        updateCells(listOf(cellEdit))
    }

    suspend fun setFilter(filter: ColumnSpec) {
        mutableState.emit(mutableState.value.copy(filter = filter))
    }

    suspend fun setLoading(loading: Boolean) {
        mutableState.emit(mutableState.value.copy(tableSettings = mutableState.value.tableSettings.copy(loading = loading)))
    }

    suspend fun setSortMode(sort: JobsPriority) {
        mutableState.emit(mutableState.value.copy(sort = sort))
    }

    suspend fun resetSort() {
        mutableState.emit(mutableState.value.copy(sort = LocalSource))
    }

    // A blank value removes the entry for its index.
    suspend fun updateCells(edits: List<CellEdit>) {
        val table = mutableState.value.tableSettings
        val next = table.columnWidths.toMutableMap()
        for (e in edits) {
            // For example, edits (2, "120") and (3, " ") applied to {3="80"} give {2="120"}.
            if (e.value.isBlank()) next.remove(e.index) else next[e.index] = e.value
        }
        mutableState.emit(mutableState.value.copy(tableSettings = table.copy(columnWidths = next)))
    }
}
