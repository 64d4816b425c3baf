/*
 * Logs a thrown error and emits nothing, in the shape of the action taken by kotlinx.coroutines
 * Flow.catch.
 */
package no.callelor.feltadmin.plantstorage.errors

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.DetailModel
import no.callelor.feltadmin.plantstorage.model.PlantStorageCountUiModel
import no.callelor.util.logError

internal class ErrorReportingLambda :
    suspend (FlowCollector<DetailModel<PlantStorageCountUiModel>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<DetailModel<PlantStorageCountUiModel>>,
        throwable: Throwable
    ) {
        // The collector is never used, so no fallback value is emitted after the error.
        throwable.logError()
    }
}
