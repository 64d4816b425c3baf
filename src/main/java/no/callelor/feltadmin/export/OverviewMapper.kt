/*
 * Converts a period-list load result into a flow of data-model results and forwards that flow to
 * the collector. Failure becomes an ErrorState, and Loading becomes a ConnectionConfig holding the
 * export title. Success selects a period and wraps the generated report flow.
 */
package no.callelor.feltadmin.export

import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.ConnectionConfig
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Failure
import no.callelor.common.model.LoadResult
import no.callelor.common.model.Loading
import no.callelor.common.model.DetailModel as Result
import no.callelor.common.model.Success
import no.callelor.feltadmin.messages.ReportKind
import no.callelor.resources.ErrorMessages

internal suspend fun ExportReportsRepository.mapOverview(
    collector: FlowCollector<Result<ExportReportsDataModel>>,
    result: LoadResult<List<String>>,
    state: OverviewState,
    reportType: ReportKind,
    fromDate: Instant,
    toDate: Instant,
) {
    val mapped: Flow<Result<ExportReportsDataModel>> =
        when (result) {
            is Failure ->
                flowOf(
                    ErrorState(
                        errorMessage = ErrorMessages.messageFor(result.exception),
                        exception = result.exception,
                    ),
                )
            is Loading -> flowOf(ConnectionConfig(exportSource.loadTitle()))
            is Success -> {
                val periods = result.items
                // Every loaded period is submitted before the selection is made.
                plantingSeasons.submit(periods)
                // An out-of-range index falls back to the first period, or to an empty name if
                // there are none. For example, ["2023","2024"] with index 5 gives "2023".
                val selected = periods.getOrNull(state.selectedIndex()) ?: periods.firstOrNull().orEmpty()
                val upstream = reportGenerator.generate(reportType, fromDate, toDate, selected)
                OverviewFlow(upstream, this@mapOverview, periods, selected)
            }
        }
    // Suspends until the chosen flow completes, so a Success case lasts as long as the report
    // generator keeps emitting.
    collector.emitAll(mapped)
}
