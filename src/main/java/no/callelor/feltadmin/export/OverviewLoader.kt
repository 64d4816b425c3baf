/*
 * Turns an already loaded export data model into the report result shown in the UI. Content is
 * combined with the hidden-column settings and client records to build a report. Error, idle and
 * connection states pass through unchanged. A title-only request returns early with just the
 * export title.
 */
package no.callelor.feltadmin.export

import kotlin.time.Instant
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Params
import no.callelor.common.model.DetailModel as Result
import no.callelor.feltadmin.table.model.Request
import no.callelor.feltadmin.datasources.tablecache.ColumnVisibilityType
import no.callelor.feltadmin.datasources.tablecache.DataRecord
import no.callelor.feltadmin.datasources.tablecache.DataSourceEmpty
import no.callelor.feltadmin.datasources.tablecache.HiddenColumns
import no.callelor.feltadmin.datasources.tablecache.HiddenColumnsResult
import no.callelor.feltadmin.messages.ReportKind
import no.callelor.feltadmin.report.builder.ExportReportsUiModel

internal suspend fun ExportReportsRepository.loadOverview(
    request: Request,
    visibility: HiddenColumnsResult,
    records: List<DataRecord>,
    titleOnly: Boolean,
    state: Result<ExportReportsDataModel>,
    columnVisibilityType: ColumnVisibilityType,
    fromDate: Instant,
    toDate: Instant,
    reportType: ReportKind,
    app: Params,
): Result<ExportReportsUiModel> {
    when (state) {
        is ContentState -> {
            val data = state.data
            when (visibility) {
                is DataSourceEmpty -> {
                    // When no stored visibility exists, the headers flagged hideByDefault are
                    // handed to the document store. For example, headers A(hidden) and B(shown)
                    // give ["A"].
                    val headers = data.tableDto.headers.filter { it.hideByDefault }.map { it.label }
                    documentStore.invalidateEntries(columnVisibilityType, headers)
                }
                is HiddenColumns -> {}
            }

            // The title-only branch runs after the visibility step, so the defaults above are
            // stored even when no report is built.
            if (titleOnly) {
                val title = exportSource.loadTitle()
                return ConnectionConfig(title)
            }
            // For DataSourceEmpty this is an empty list, so the defaults stored above do not
            // affect this particular report.
            val hidden =
                when (visibility) {
                    is HiddenColumns -> visibility.hiddenColumns
                    else -> emptyList()
                }
            // The periods and the selected period come from the data model, so the report reflects
            // the selection made when that model was mapped.
            val report =
                exportSource.buildReport(
                    table = data.tableDto,
                    request = request,
                    fromDate = fromDate,
                    toDate = toDate,
                    reportKind = reportType,
                    hiddenColumns = hidden,
                    clientRecords = records,
                    params = app,
                    reportKinds = reportKinds,
                    periods = data.periods,
                    selectedPeriod = data.selectedPeriod,
                )
            return ContentState(report)
        }
        else -> return state as Result<ExportReportsUiModel>
    }
}
