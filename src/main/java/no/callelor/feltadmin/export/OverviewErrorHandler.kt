/*
 * Logs a failure from loading the admin overview, then emits it downstream as an ErrorState that
 * carries a readable message and the original throwable.
 */
package no.callelor.feltadmin.export

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.common.model.ErrorState
import no.callelor.common.model.DetailModel as Result
import no.callelor.feltadmin.report.builder.ExportReportsUiModel
import no.callelor.resources.ErrorMessages

internal suspend fun ExportReportsRepository.handleOverviewError(
    collector: FlowCollector<Result<ExportReportsUiModel>>,
    e: Throwable,
) {
    Logger.error(logTag, "Failed to get admin overview", e)
    val errorMessage = ErrorMessages.messageFor(e)

    collector.emit(
        ErrorState(
            errorMessage = errorMessage,
            exception = e,
        ),
    )
}
