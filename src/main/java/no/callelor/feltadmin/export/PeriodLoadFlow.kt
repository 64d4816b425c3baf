/*
 * Builds the export-report screen state for one overview task and streams it into a collector. The
 * task's index picks the report kind, and that kind picks the table and chart types. Five source
 * flows are combined, and OverviewLoader turns each set of their latest values into a DetailModel.
 */
package no.callelor.feltadmin.export

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import no.callelor.common.model.DetailModel
import no.callelor.common.model.Params
import no.callelor.common.model.Success
import no.callelor.feltadmin.messages.ReportKind
import no.callelor.feltadmin.report.builder.ExportReportsUiModel

// Combines the sources for the selected report kind and period and emits the combined flow.
internal suspend fun ExportReportsRepository.periodLoad(
    flowCollector: FlowCollector<DetailModel<ExportReportsUiModel>>,
    task: OverviewState,
    app: Params
) {
    val observationStart = task.start
    val observationEnd = task.end
    // reportKinds[task.index] throws if the index is out of range.
    val filterKind = reportKinds[task.index]
    val columnVisibilityType = toReportTable(filterKind)
    val chartType = toReportType(filterKind)

    // Only planting season reports load period data; others start from an empty result.
    val periodFlow = if (filterKind == ReportKind.PlantingSeason) {
        reportGenerator.reportPeriods(filterKind)
    } else {
        flowOf(Success(listOf()))
    }
    val periodResultFlow = periodFlow.transformLatest(
        PeriodResultTransform(this, task, filterKind, observationStart, observationEnd)
    )

    val mapInfoFlow = exportService.state
    val tableFlow = documentStore.observeTable(columnVisibilityType)
    val plantingFlow = plantingStore.observeColumnWidths(chartType)

    // combine emits only after every one of the five flows has emitted once, then again whenever
    // any of them emits.
    val flow = combine(
        mapInfoFlow,
        tableFlow,
        plantingFlow,
        busyFlag,
        periodResultFlow,
        OverviewLoader(
            this,
            columnVisibilityType,
            observationStart,
            observationEnd,
            filterKind,
            app
        )
    )
    // emitAll suspends until the combined flow completes or the collector is cancelled.
    flowCollector.emitAll(flow)
}
