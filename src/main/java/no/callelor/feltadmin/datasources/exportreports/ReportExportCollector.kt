/*
 * Runs one export reports table query, emitting Loading and then either Success with the returned
 * MapInfo or Failure with the caught exception. Report kind, period and date range are fixed at
 * construction; the data source supplies the remote client and the log tag. Each collect call
 * sends a fresh request.
 */
package no.callelor.feltadmin.datasources.exportreports

import java.util.concurrent.CancellationException
import kotlin.time.Instant
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.feltadmin.messages.ExportReportsQuery
import no.callelor.feltadmin.messages.ExportReportsTableRequest
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.messages.ReportKind

internal class ReportExportCollector(
    private val reportType: ReportKind,
    private val periodValue: String,
    private val dataSource: ExportReportsDataSource,
    private val startDate: Instant,
    private val endDate: Instant
) {

    suspend fun collect(collector: FlowCollector<Result<MapInfo>>) {
        try {
            collector.emit(Loading)

            // If no period selection is made, return an empty report without fetching anything
            if (reportType === ReportKind.PlantingSeason && periodValue.isBlank()) {
                // isBlank also treats a whitespace-only period as no selection, while other report
                // kinds still query with a blank period.
                collector.emit(Success(MapInfo()))
                return
            }

            // Dates are sent as whole epoch seconds, dropping any fraction of a second.
            val response = dataSource.client.callbacks
                .invokeRpc(
                    "GetExportReportsTable",
                    ExportReportsTableRequest(
                        query = ExportReportsQuery(
                            type = reportType,
                            startDateAsEpochSeconds = startDate.epochSeconds,
                            endDateAsEpochSeconds = endDate.epochSeconds,
                            periodValue = periodValue
                        )
                    ),
                    ExportReportsTableRequest.ADAPTER,
                    MapInfo.ADAPTER
                )

            collector.emit(Success(response))
        } catch (exception: Exception) {
            // Cancellation is rethrown so the collecting coroutine stops instead of logging it and
            // emitting a Failure.
            if (exception is CancellationException) {
                throw exception
            }
            Logger.error(dataSource.tag, "Failed to get egentkontroll reports", exception)
            collector.emit(Failure(exception))
        }
    }
}
