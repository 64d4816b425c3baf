/*
 * Turns a job request into a stream of map results paired with repository state and forwards each
 * value to the given collector. Priority requests observe the handler's priorities by organisation
 * number and job type, while silviculture requests observe silviculture jobs using the request's
 * criteria, map and filter.
 */
package no.callelor.feltadmin.joblist.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import no.callelor.common.model.DataResult
import no.callelor.feltadmin.jobs.ui.model.RepositoryState
import no.callelor.feltadmin.messages.MapInfo
import no.callelor.feltadmin.messages.StorageType

class JobPriorityFlow(private val handler: IntentHandler) {
    suspend operator fun invoke(
        emit: FlowCollector<Pair<DataResult<MapInfo>, RepositoryState>>,
        jobRequest: JobRequest
    ) {
        // emitAll suspends until the chosen flow completes, so invoke returns only once that
        // source ends.
        emit.emitAll(
            when (jobRequest) {
                is JobsPriority -> PriorityResultFlow(
                    handler.priorities.observe(jobRequest.orgNum, jobRequest.jobType)
                )
                is SilviJobRequest -> SilviResultFlow(
                    handler.jobsSource.observeJobs(
                        model = StorageType.SilviCultureJobs,
                        drivingCriteria = jobRequest.criteria.key,
                        map = jobRequest.map,
                        using = handler.filterFor(jobRequest)
                    ),
                    jobRequest
                )
            }
        )
    }

}
