/*
 * Wraps three gateway calls used for report export, all sharing one client and sending start and
 * end times as epoch seconds. The two flow-returning functions emit Loading, then exactly one
 * Success or Failure, and turn any non-cancellation exception into that Failure. The suspending
 * export call instead lets errors reach its caller and writes the returned file through the
 * preferences store, returning where it was saved. Only the planting-season kind ever asks the
 * gateway for period options.
 */
package no.callelor.feltadmin.datasources.exportreports

import java.util.concurrent.CancellationException
import kotlin.time.Instant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import no.callelor.common.Logger
import no.callelor.common.model.Failure
import no.callelor.common.model.Loading
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.common.model.storage.Preferences
import no.callelor.feltadmin.datasources.gateway.GoInitializer
import no.callelor.feltadmin.messages.ExportFormat
import no.callelor.feltadmin.messages.ExportReportsFileRequest
import no.callelor.feltadmin.messages.ExportReportsFileResponse
import no.callelor.feltadmin.messages.ExportReportsPeriodOptionsRequest
import no.callelor.feltadmin.messages.ExportReportsPeriodOptionsResponse
import no.callelor.feltadmin.messages.ExportReportsQuery
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.messages.ReportKind

class ExportReportsDataSource(
    internal val client: GoInitializer,
    private val fileStore: Preferences,
) {

    internal val tag = "ExportReportsDataSource"

    fun exportReports(
        reportType: ReportKind,
        startTime: Instant,
        endTime: Instant, period: String
    ): Flow<Result<MapInfo>> {
        // Emits Loading, then one Success with the map info or one Failure with the exception; the
        // query always carries an empty global-ID list, so no ID filter is sent.
        return flow {
            try {
                emit(Loading)
                val request = ExportReportsQuery(
                    type = reportType,
                    startDateAsEpochSeconds = startTime.epochSeconds,
                    endDateAsEpochSeconds = endTime.epochSeconds,
                    includeGlobalIds = emptyList(),
                    periodValue = period
                )
                val reports: MapInfo =
                    client.callbacks.invokeRpc(
                        "GetExportReports",
                        request,
                        ExportReportsQuery.ADAPTER,
                        MapInfo.ADAPTER,
                    )

                emit(Success(reports))
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled collector stops the flow instead of
                // being handed a Failure.
                if (e is CancellationException) throw e
                Logger.warn(
                    tag,
                    "Failed to get export reports",
                    e
                )
                emit(Failure(e))
            }
        }
    }

    fun reportPeriods(
        reportType: ReportKind,
    ): Flow<Result<List<String>>> {
        return flow {
            try {
                emit(Loading)
                // Only planting season reports have selectable periods
                if (reportType != ReportKind.PlantingSeason) {
                    emit(Success(listOf()))
                    return@flow
                }
                val request = ExportReportsPeriodOptionsRequest(reportType)
                val reportsFile: ExportReportsPeriodOptionsResponse =
                    client.callbacks.invokeRpc(
                        "GetExportReportsPeriodOptions",
                        request,
                        ExportReportsPeriodOptionsRequest.ADAPTER,
                        ExportReportsPeriodOptionsResponse.ADAPTER,
                    )

                // The periods list from the response is passed on unchanged, in the order the
                // gateway returned it.
                emit(Success(reportsFile.periods))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger.warn(
                    tag,
                    "Failed to get report periods",
                    e
                )
                emit(Failure(e))
            }
        }
    }

    /**
     * Unlike the flow functions above, nothing is caught here: an exception from the gateway call
     * or from saving the file propagates to the caller, and the same query fields are built as in
     * exportReports but with the caller's global IDs.
     */
    suspend fun exportReport(
        reportType: ReportKind,
        format: ExportFormat,
        startTime: Instant,
        endTime: Instant,
        includeGlobalIds: List<String>,
        period: String,
    ): String {
        val reportsFile: ExportReportsFileResponse =
            client.callbacks.invokeRpc(
                "GetExportReportsFile",
                ExportReportsFileRequest(
                    query = ExportReportsQuery(
                        type = reportType,
                        startDateAsEpochSeconds = startTime.epochSeconds,
                        endDateAsEpochSeconds = endTime.epochSeconds,
                        includeGlobalIds = includeGlobalIds,
                        periodValue = period
                    ),
                    type = format
                ),
                ExportReportsFileRequest.ADAPTER,
                ExportReportsFileResponse.ADAPTER
            )

        // The response's file data is converted to a byte array and stored under the response's
        // file name; the caller receives the absolute path of whatever save returns.
        return fileStore.saveFile(
            reportsFile.fileName,
            reportsFile.fileData.toByteArray(),
        ).absolutePath

    }
}
