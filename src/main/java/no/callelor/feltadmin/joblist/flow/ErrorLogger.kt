/*
 * Takes a flow collector and a throwable and passes the throwable through toDetailModel, the same
 * error mapping DataTableMapper uses.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.DetailModel
import no.callelor.errors.toDetailModel
import no.callelor.feltadmin.jobs.ui.model.JobsUiModel

class ErrorLogger {
    suspend operator fun invoke(
        flowCollector: FlowCollector<DetailModel<JobsUiModel>>,
        e: Throwable
    ) {
        flowCollector.emit(e.toDetailModel())
    }
}
