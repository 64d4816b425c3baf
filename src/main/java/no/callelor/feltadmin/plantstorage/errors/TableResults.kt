/*
 * A table's loads as results, for the plant-count table: Loading until the first table arrives, then
 * each table, or the failure that stopped them.
 */
package no.callelor.feltadmin.plantstorage.errors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.feltadmin.datasources.tablecache.ChartType
import no.callelor.feltadmin.datasources.tablecache.ColumnWidthRepository
import no.callelor.feltadmin.messages.MapInfo

fun Flow<MapInfo>.asResult(): Flow<Result<MapInfo>> =
    map<MapInfo, Result<MapInfo>> { Success(it) }.onStart { emit(Loading()) }.catch { emit(Failure(it)) }

/** Keeps the width of the column with this label for the chart type. */
suspend fun ColumnWidthRepository.saveColumnWidth(column: String, width: Float, chartType: ChartType) =
    saveColumnWidth(chartType, column, width)
