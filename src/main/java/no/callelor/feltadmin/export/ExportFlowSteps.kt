/*
 * The steps of the export reports flow that ExportReportsRepository.observeReports joins: the
 * date range, kind and season become an OverviewState, each state loads its periods and table
 * (PeriodLoadFlow, PeriodResultTransform, OverviewLoader), and a failure becomes an error state
 * (OverviewErrorHandler). Also the names the repository gives its data source and message sinks.
 */
package no.callelor.feltadmin.export

import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableStateFlow
import no.callelor.common.model.navigation.ActionTarget
import no.callelor.common.model.DetailModel
import no.callelor.common.model.Failure
import no.callelor.common.model.LoadResult
import no.callelor.common.model.Params
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.common.model.device.DeviceInfo
import no.callelor.common.model.session.SessionState
import no.callelor.feltadmin.datasources.attachment.StoredAttachment
import no.callelor.feltadmin.datasources.exportreports.ExportReportsDataSource
import no.callelor.feltadmin.datasources.exportreports.ReportExportCollector
import no.callelor.feltadmin.datasources.tablecache.ColumnVisibilityType
import no.callelor.feltadmin.datasources.tablecache.DataRecord
import no.callelor.feltadmin.datasources.tablecache.HiddenColumnsResult
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.messages.ReportKind
import no.callelor.feltadmin.report.builder.ExportReportsUiModel
import no.callelor.feltadmin.report.builder.ReportBuilder
import no.callelor.feltadmin.table.model.Request
import sharedstrings.noEndReportText

/** The date range, the index of the report kind and the index of the planting season. */
internal data class OverviewState(val start: Instant, val end: Instant, val index: Int, private val season: Int) {
    fun selectedIndex(): Int = season
}

internal fun ReportCombiner(): suspend (Instant, Instant, Int, Int) -> OverviewState =
    { start, end, index, season -> OverviewState(start, end, index, season) }

internal fun PeriodLoadFlow(
    repository: ExportReportsRepository,
    params: Params,
): suspend FlowCollector<DetailModel<ExportReportsUiModel>>.(OverviewState) -> Unit =
    { task -> repository.periodLoad(this, task, params) }

internal fun PeriodResultTransform(
    repository: ExportReportsRepository,
    task: OverviewState,
    kind: ReportKind,
    start: Instant,
    end: Instant,
): suspend FlowCollector<DetailModel<ExportReportsDataModel>>.(LoadResult<List<String>>) -> Unit =
    { result -> repository.mapOverview(this, result, task, kind, start, end) }

internal fun OverviewLoader(
    repository: ExportReportsRepository,
    columnVisibilityType: ColumnVisibilityType,
    start: Instant,
    end: Instant,
    kind: ReportKind,
    app: Params,
): suspend (Request, HiddenColumnsResult, List<DataRecord>, Boolean, DetailModel<ExportReportsDataModel>) -> DetailModel<ExportReportsUiModel> =
    { request, visibility, records, busy, state ->
        repository.loadOverview(request, visibility, records, busy, state, columnVisibilityType, start, end, kind, app)
    }

internal fun OverviewErrorHandler(
    repository: ExportReportsRepository,
): suspend FlowCollector<DetailModel<ExportReportsUiModel>>.(Throwable) -> Unit =
    { e -> repository.handleOverviewError(this, e) }

/** The table of a report kind within the range and season ("GetExportReportsTable"). */
internal fun ExportReportsDataSource.generate(kind: ReportKind, from: Instant, to: Instant, period: String): Flow<Result<MapInfo>> =
    flow { ReportExportCollector(kind, period, this@generate, from, to).collect(this) }

/** The report page from the table and the screen's choices, by the names the loader gives them. */
internal suspend fun ReportBuilder.buildReport(
    table: MapInfo,
    request: Request,
    fromDate: Instant,
    toDate: Instant,
    reportKind: ReportKind,
    hiddenColumns: List<String>,
    clientRecords: List<DataRecord>,
    params: Params,
    reportKinds: List<ReportKind>,
    periods: List<String>,
    selectedPeriod: String,
): ExportReportsUiModel = buildReport(
    table, request, fromDate, toDate, reportKind, hiddenColumns, clientRecords, params, reportKinds, periods, selectedPeriod,
)

internal val <T> Success<T>.items: T get() = data
internal val Failure<*>.exception: Throwable get() = error
internal suspend fun <T> MutableStateFlow<T>.submit(value: T) = emit(value)

/** Where a stored job document is. */
internal val StoredAttachment.file: String get() = path

internal fun DeviceInfo.setSubtitle(text: String) = showLoading(text)
internal fun DeviceInfo.setStatus(text: String) = showError(text)
internal fun DeviceInfo.clear() = dismiss()
internal fun SessionState.post(target: ActionTarget) = navigate(target)

/** The text shown when a job has no end report to open. */
internal suspend fun ReportBuilder.loadFooter(): String =
    org.jetbrains.compose.resources.getString(resources.MessageKeyDomain.noEndReportText)
